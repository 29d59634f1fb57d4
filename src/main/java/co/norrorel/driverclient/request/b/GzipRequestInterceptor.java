package co.norrorel.driverclient.request.b;

import b.al;
import b.am;
import b.ay;
import b.bb;
import b.be;

import java.io.IOException;

/**
 * This interceptor compresses the HTTP request body.
 */
public class GzipRequestInterceptor implements al {

    @Override
    public be a(am chain) throws IOException {
        ay originalRequest = chain.a();
        // Requests with no body or one that already declares an encoding pass through as they are,
        // so a body is never compressed twice.
        if (originalRequest.d() == null || originalRequest.a("Content-Encoding") != null) {
            return chain.a(originalRequest);
        }

        bb body = gzip(originalRequest.d());
        // Buffering after gzip gives a known compressed length, which the Content-Length header
        // below needs.
        body = buffer(body);
        // Content-Length must match the buffered compressed bytes, not the uncompressed body.
        ay compressedRequest = originalRequest.f()
                .a("Content-Encoding", "gzip")
                .a("Content-Length", String.valueOf(body.b()))
                .a(originalRequest.b(), body)
                .a();
        return chain.a(compressedRequest);
    }

    /**
     * Wraps the request body so that it is written gzip-compressed.
     */
    private bb gzip(final bb body) {
        return new GzipRequestBody(this, body);
    }

    /**
     * Buffers the request body in memory so that its length is known in advance.
     */
    private bb buffer(final bb body) throws IOException {
        final c.f buffer = new c.f();
        // Writes the whole compressed body into memory once, so large bodies cost their full
        // compressed size in memory.
        body.a(buffer);
        return new BufferedRequestBody(this, body, buffer);
    }
}
