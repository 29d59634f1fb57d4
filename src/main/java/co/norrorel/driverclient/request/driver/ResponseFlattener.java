/*
 * Turns each built trace request into the observable of its response, so the flatMap in
 * uploadTrace emits Response values instead of request executors.
 */
package co.norrorel.driverclient.request.driver;

import co.norrorel.driverclient.request.RequestExecutor;
import co.norrorel.driverclient.request.Response;

import rx.Observable;
import rx.functions.Func1;

final class ResponseFlattener implements Func1<RequestExecutor<Boolean>, Observable<Response<Boolean>>> {
    @Override
    public Observable<Response<Boolean>> call(RequestExecutor<Boolean> request) {
        return request.asObservable();
    }
}
