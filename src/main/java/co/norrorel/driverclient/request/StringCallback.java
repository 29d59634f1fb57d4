package co.norrorel.driverclient.request;

import b.be;

import co.norrorel.driverclient.utils.LocationUtils;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

class StringCallback implements b.i {
    final RequestExecutor executor;

    StringCallback(RequestExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void a(b.h call, be response) {
        // Any HTTP response counts as proof the network is reachable, whatever the status code.
        LocationUtils.onNetworkAvailable();
        executor.response.request = executor.request;
        // Without a callback or converter the body is never read and nothing is delivered.
        if (executor.request.callback == null || executor.request.converter == null) return;

        Exception error = null;

        try {
            int statusCode = response.b();
            String data = response.f().e();

            executor.response.statusCode = statusCode;
            executor.response.body = data;
            // The converter sets response.ok, which decides between delivery and retry below.
            executor.response.result = executor.request.converter.parse(data, executor.response);
        } catch (Exception e) {
            error = e;
            RequestExecutor.fillError(error, executor.response);
        }
        if (executor.response.ok) {
            executor.deliver(executor.response);
        } else {
            executor.retryOrFail(error, executor.response);
        }
    }

    @Override
    public void a(b.h call, IOException e) {
        executor.response.request = executor.request;

        // Connection-level failures get a user-facing "no network" message before the error is
        // classified.
        if (e != null && (e instanceof SocketException || e instanceof UnknownHostException)) {
            executor.response.message = "无法连接到网络";
        }

        RequestExecutor.fillError(e, executor.response);
        executor.retryOrFail(e, executor.response);
    }
}
