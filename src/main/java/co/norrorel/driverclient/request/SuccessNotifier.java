/*
 * Runnable posted to the request's Handler by RequestExecutor.deliver, so the listener's onSuccess
 * runs on that Handler's thread with the captured Response and its result.
 */
package co.norrorel.driverclient.request;

class SuccessNotifier implements Runnable {
    final RequestExecutor executor;
    final Response response;

    SuccessNotifier(RequestExecutor executor, Response response) {
        this.executor = executor;
        this.response = response;
    }

    @Override
    public void run() {
        executor.request.callback.onSuccess(response.result, response);
    }
}
