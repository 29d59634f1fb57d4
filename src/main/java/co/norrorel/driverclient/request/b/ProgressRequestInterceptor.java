/*
 * Replaces each outgoing request's body with a ProgressRequestBody tied to the listener, keeping
 * method, URL and headers, so upload progress is reported while the body is sent.
 */
package co.norrorel.driverclient.request.b;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import co.norrorel.driverclient.request.ResponseListener;

import java.io.IOException;

public class ProgressRequestInterceptor implements Interceptor {

    ResponseListener listener;

    public ProgressRequestInterceptor(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // A new wrapper is made per request, so the listener is the only state uploads share.
        ProgressRequestBody requestBody = new ProgressRequestBody(original.body(), this.listener);
        Request request = original.newBuilder().method(original.method(), requestBody).build();
        return chain.proceed(request);
    }
}
