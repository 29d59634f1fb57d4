/*
 * Streams a request body through gzip compression as it is written, keeping the wrapped body's
 * content type. Nothing is stored, so the body is compressed again on every write.
 */
package co.norrorel.driverclient.request.b;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.GzipSink;
import okio.Okio;

import java.io.IOException;

class GzipRequestBody extends RequestBody {
    final GzipRequestInterceptor interceptor;
    final RequestBody body;

    GzipRequestBody(GzipRequestInterceptor interceptor, RequestBody body) {
        this.interceptor = interceptor;
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        okio.BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        body.writeTo(gzipSink);
        // Closing finishes the compressed stream and writes the gzip trailer; without it the
        // receiver gets a truncated stream.
        gzipSink.close();
    }

    @Override
    public long contentLength() {
        return -1; // We don't know the compressed length in advance!
    }
}
