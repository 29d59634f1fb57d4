/*
 * Runnable posted to the request's Handler by RequestExecutor.notifyError, so the listener's
 * onFailure runs on that Handler's thread with the error and Response captured at creation.
 */
package co.norrorel.driverclient.request;

class ErrorNotifier implements Runnable {
    final RequestExecutor executor;
    final Throwable error;
    final Response response;

    ErrorNotifier(RequestExecutor executor, Throwable throwable, Response response) {
        this.executor = executor;
        this.error = throwable;
        this.response = response;
    }

    @Override
    public void run() {
        executor.request.callback.onFailure(error, response);
    }
}
