package co.norrorel.driverclient.request.b;

import b.al;
import b.am;
import b.ay;
import b.be;

import co.norrorel.driverclient.request.ResponseListener;

import java.io.IOException;

public class DownloadProgressInterceptor implements al {

    ResponseListener listener;

    public DownloadProgressInterceptor(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public be a(am chain) throws IOException {
        // The response body is replaced so that reading it reports progress; the request itself
        // passes through unchanged.
        ay request = chain.a();
        be originalResponse = chain.a(request);
        // Only the body is swapped; status and headers come from the original response through its
        // builder.
        return originalResponse.g()
                .a(new ProgressResponseBody(originalResponse.f(), this.listener))
                .a();
    }
}
