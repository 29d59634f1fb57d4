package co.norrorel.driverclient.request.b;

import b.an;
import b.bb;

import c.n;
import c.q;

import java.io.IOException;

/**
 * Compresses the wrapped body as it is written; the content type stays that of the wrapped body.
 */
class GzipRequestBody extends bb {
    final GzipRequestInterceptor interceptor;
    final bb body;

    GzipRequestBody(GzipRequestInterceptor interceptor, bb body) {
        this.interceptor = interceptor;
        this.body = body;
    }

    @Override
    public an a() {
        return body.a();
    }

    @Override
    public void a(c.g sink) throws IOException {
        c.g gzipSink = q.a(new n(sink));
        body.a(gzipSink);
        // Closing finishes the gzip stream and writes its trailer; without it the receiver gets a
        // truncated stream.
        gzipSink.close();
    }

    @Override
    public long b() {
        // The length is unknown until compression ends, so this must be buffered before a
        // Content-Length can be set.
        return -1; // We don't know the compressed length in advance!
    }
}
