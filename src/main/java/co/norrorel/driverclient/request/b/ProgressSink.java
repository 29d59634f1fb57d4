package co.norrorel.driverclient.request.b;

import c.k;
import c.z;

import java.io.IOException;

/**
 * Counts bytes as they pass through and reports the running total against the body's length.
 */
class ProgressSink extends k {
    final ProgressRequestBody requestBody;
    long totalBytes = 0;
    long contentLength = 0;

    ProgressSink(ProgressRequestBody requestBody, z delegate) {
        super(delegate);
        this.requestBody = requestBody;
    }

    @Override
    public void a_(c.f source, long byteCount) throws IOException {
        super.a_(source, byteCount);
        // The length is fetched on the first write; a body reporting 0 is asked again on each
        // write.
        if (contentLength == 0) {
            contentLength = requestBody.b();
        }
        // Counted after the write succeeds, so a failed write is not reported as progress.
        totalBytes += byteCount;
        if (requestBody.listener != null) {
            requestBody.listener.onProgress(totalBytes, contentLength);
        }
    }
}
