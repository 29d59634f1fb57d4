/*
 * Turns a stream error into a normal emission. fillError records the error in the executor's
 * shared Response, and then that Response's stored body, possibly null, is emitted for the later
 * map steps.
 */
package co.norrorel.driverclient.request;

import rx.Observable;
import rx.functions.Func1;

class ErrorFallback implements Func1<Throwable, Observable<? extends String>> {

    final RequestExecutor executor;

    ErrorFallback(RequestExecutor executor) {
        this.executor = executor;
    }

    @Override
    public Observable<? extends String> call(Throwable error) {
        RequestExecutor.fillError(error, executor.response);
        return Observable.just(executor.response.body);
    }
}
