/*
 * Wraps each response body in a ProgressResponseBody, so the listener hears about bytes as the
 * caller reads the body.
 */
package co.norrorel.driverclient.request.b;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import co.norrorel.driverclient.request.ResponseListener;

import java.io.IOException;

public class DownloadProgressInterceptor implements Interceptor {

    ResponseListener listener;

    public DownloadProgressInterceptor(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request goes out unchanged. Only the body of the response that comes back is
        // swapped; status and headers are kept.
        Response originalResponse = chain.proceed(request);
        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), this.listener))
                .build();
    }
}
