package co.norrorel.driverclient.request.b;

import b.an;
import b.bb;

import java.io.IOException;

/**
 * Holds a body already written into memory, so its length is exact and it is replayed from the
 * buffer.
 */
class BufferedRequestBody extends bb {
    final GzipRequestInterceptor interceptor;
    final bb body;
    final c.f buffer;

    BufferedRequestBody(GzipRequestInterceptor interceptor, bb body, c.f buffer) {
        this.interceptor = interceptor;
        this.body = body;
        this.buffer = buffer;
    }

    @Override
    public an a() {
        return body.a();
    }

    @Override
    public void a(c.g sink) throws IOException {
        // The buffer's bytes are read out here, so it should only be written out once.
        sink.b(buffer.s());
    }

    @Override
    public long b() {
        // Reports the buffered byte count, which the interceptor sends as Content-Length.
        return buffer.b();
    }
}
