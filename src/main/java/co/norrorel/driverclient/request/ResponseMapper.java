/*
 * Last Rx map step of RequestExecutor.asObservable. It runs the converter on the body only when no
 * exception is recorded, so a body emitted by ErrorFallback is left unparsed. A converter failure
 * is recorded through fillError, and a failed Response carrying an exception is logged before
 * being returned.
 */
package co.norrorel.driverclient.request;

import co.norrorel.driverclient.utils.LogUtils;

import rx.functions.Func1;

class ResponseMapper<T> implements Func1<String, Response<T>> {
    final RequestExecutor<T> executor;

    ResponseMapper(RequestExecutor<T> executor) {
        this.executor = executor;
    }

    @Override
    public Response<T> call(String body) {
        if (executor.response.exception == null && executor.request.converter != null) {
            try {
                executor.response.result = executor.request.converter.parse(body, executor.response);
            } catch (Exception e) {
                RequestExecutor.fillError(e, executor.response);
            }
        }
        if (!executor.response.ok && executor.response.exception != null) {
            LogUtils.logError(executor.response.exception, executor.response);
        }
        return executor.response;
    }
}
