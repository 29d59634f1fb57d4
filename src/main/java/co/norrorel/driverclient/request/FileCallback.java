/*
 * OkHttp callback for download requests. It streams a successful body into the file at
 * request.filePath and optionally runs the converter on that path. It then either delivers the
 * executor's shared Response or passes the error to retryOrFail. retryOrFail retries only type 0
 * requests, so a failed download goes straight to the listener.
 */
package co.norrorel.driverclient.request;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import co.norrorel.driverclient.utils.LocationUtils;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

class FileCallback implements Callback {

    final RequestExecutor executor;

    FileCallback(RequestExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LocationUtils.onNetworkAvailable();
        executor.response.request = executor.request;
        // With no listener, nothing would observe the outcome, so the body is closed and the file
        // is never written.
        if (executor.request.callback == null) {
            response.body().close();
            return;
        }
        Exception error = null;

        final File file = new File(executor.request.filePath);
        okio.BufferedSink sink = null;

        try {
            // A non-2xx status becomes an IOException such as "HTTP 404" before the sink is
            // opened, so ok turns false and no file is written.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            sink = okio.Okio.buffer(okio.Okio.sink(file));
            sink.writeAll(response.body().source());
            // ok is set before the converter runs, and a converter exception resets it to false in
            // the catch.
            executor.response.ok = true;
            if (executor.request.converter != null) {
                executor.response.result = executor.request.converter.parse(executor.request.filePath, executor.response);
            }
        } catch (Exception e) {
            error = e;
            executor.response.ok = false;
        } finally {
            // Closed in finally so the body and the file handle are released even when the write
            // fails, as RequestSubscribe does for its downloads.
            response.body().close();
            if (sink != null) {
                sink.close();
            }
        }

        if (executor.response.ok) {
            executor.deliver(executor.response);
        } else {
            executor.retryOrFail(error, executor.response);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        executor.response.request = executor.request;

        // Connection failures get a readable message; fillError then fills errorMessage and error
        // but leaves message as set here.
        if (e != null && (e instanceof SocketException || e instanceof UnknownHostException)) {
            executor.response.message = "无法连接到网络";
        }

        RequestExecutor.fillError(e, executor.response);
        executor.retryOrFail(e, executor.response);
    }
}
