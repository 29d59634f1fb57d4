/*
 * Replays a request body that has already been written into an in-memory buffer, so its exact size
 * is known before it is sent. The gzip interceptor fills the buffer with the compressed bytes and
 * sends this body in place of the streaming one.
 */
package co.norrorel.driverclient.request.b;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

class BufferedRequestBody extends RequestBody {
    final GzipRequestInterceptor interceptor;
    final RequestBody body;
    final okio.Buffer buffer;

    BufferedRequestBody(GzipRequestInterceptor interceptor, RequestBody body, okio.Buffer buffer) {
        this.interceptor = interceptor;
        this.body = body;
        this.buffer = buffer;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        // The buffer's bytes are copied here, so it can be written out more than once.
        sink.write(buffer.snapshot());
    }

    @Override
    public long contentLength() {
        // The interceptor copies this size into the Content-Length header, so it must match what
        // writeTo sends.
        return buffer.size();
    }
}
