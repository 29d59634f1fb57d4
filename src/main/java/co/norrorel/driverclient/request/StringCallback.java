/*
 * OkHttp callback for plain and upload requests. It reads the whole body as a string, stores the
 * status and body in the executor's shared Response and lets the converter parse it. Then it calls
 * deliver or retryOrFail depending on response.ok.
 */
package co.norrorel.driverclient.request;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import co.norrorel.driverclient.utils.LocationUtils;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

class StringCallback implements Callback {
    final RequestExecutor executor;

    StringCallback(RequestExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onResponse(Call call, Response response) {
        LocationUtils.onNetworkAvailable();
        executor.response.request = executor.request;
        // Without both a listener and a converter the response is closed unread and neither
        // success nor failure is reported.
        if (executor.request.callback == null || executor.request.converter == null) {
            response.close();
            return;
        }

        Exception error = null;

        try {
            int statusCode = response.code();
            String data = response.body().string();

            // Stored before parsing, so shouldRetry sees a 3xx or 4xx status even when the
            // converter throws.
            executor.response.statusCode = statusCode;
            executor.response.body = data;
            executor.response.result = executor.request.converter.parse(data, executor.response);
        } catch (Exception e) {
            error = e;
            RequestExecutor.fillError(error, executor.response);
        }
        // Nothing here sets ok on success, so delivery depends on the converter setting
        // response.ok; an exception sets it false through fillError.
        if (executor.response.ok) {
            executor.deliver(executor.response);
        } else {
            executor.retryOrFail(error, executor.response);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        executor.response.request = executor.request;

        if (e != null && (e instanceof SocketException || e instanceof UnknownHostException)) {
            executor.response.message = "无法连接到网络";
        }

        RequestExecutor.fillError(e, executor.response);
        executor.retryOrFail(e, executor.response);
    }
}
