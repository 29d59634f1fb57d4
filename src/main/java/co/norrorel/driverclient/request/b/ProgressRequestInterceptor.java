package co.norrorel.driverclient.request.b;

import b.al;
import b.am;
import b.ay;
import b.be;

import co.norrorel.driverclient.request.ResponseListener;

import java.io.IOException;

/**
 * Wraps every request body so that uploading it reports progress to the listener.
 */
public class ProgressRequestInterceptor implements al {

    ResponseListener listener;

    public ProgressRequestInterceptor(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public be a(am chain) throws IOException {
        ay original = chain.a();
        // Applied to all requests, including those without a body; the wrapper is given that body
        // as it is.
        ProgressRequestBody requestBody = new ProgressRequestBody(original.d(), this.listener);
        // Rebuilds the request keeping its method and swapping only the body.
        ay request = original.f().a(original.b(), requestBody).a();
        return chain.a(request);
    }
}
