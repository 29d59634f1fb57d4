package co.norrorel.driverclient.request.b;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

/**
 * This interceptor compresses the HTTP request body.
 */
public class GzipRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Requests with no body or one that already declares an encoding pass through as they are,
        // so a body is never compressed twice.
        if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest);
        }

        RequestBody body = gzip(originalRequest.body());
        // Buffering after gzip gives a known compressed length, which the Content-Length header
        // below needs.
        body = buffer(body);
        // Content-Length must match the buffered compressed bytes, not the uncompressed body.
        Request compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .header("Content-Length", String.valueOf(body.contentLength()))
                .method(originalRequest.method(), body)
                .build();
        return chain.proceed(compressedRequest);
    }

    /**
     * Wraps the request body so that it is written gzip-compressed.
     */
    private RequestBody gzip(final RequestBody body) {
        return new GzipRequestBody(this, body);
    }

    /**
     * Buffers the request body in memory so that its length is known in advance.
     */
    private RequestBody buffer(final RequestBody body) throws IOException {
        final okio.Buffer buffer = new okio.Buffer();
        // Writes the whole compressed body into memory once, so large bodies cost their full
        // compressed size in memory.
        body.writeTo(buffer);
        return new BufferedRequestBody(this, body, buffer);
    }
}
