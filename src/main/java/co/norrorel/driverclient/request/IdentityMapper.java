/*
 * Rx map step that returns each body unchanged, placed between ErrorFallback and ResponseMapper in
 * RequestExecutor.asObservable.
 */
package co.norrorel.driverclient.request;

import rx.functions.Func1;

class IdentityMapper implements Func1<String, String> {
    final RequestExecutor executor;

    IdentityMapper(RequestExecutor executor) {
        this.executor = executor;
    }

    @Override
    public String call(String body) {
        return body;
    }
}
