/*
 * Counts the bytes forwarded to the wrapped sink for a ProgressRequestBody, then reports the
 * running total and the body's length to its listener.
 */
package co.norrorel.driverclient.request.b;

import okio.ForwardingSink;
import okio.Sink;

import java.io.IOException;

class ProgressSink extends ForwardingSink {
    final ProgressRequestBody requestBody;
    long totalBytes = 0;
    long contentLength = 0;

    ProgressSink(ProgressRequestBody requestBody, Sink delegate) {
        super(delegate);
        this.requestBody = requestBody;
    }

    @Override
    public void write(okio.Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        // The length is fetched on the first write and kept. While it reads as 0, it is asked for
        // again on each write.
        if (contentLength == 0) {
            contentLength = requestBody.contentLength();
        }
        // Example: writes of 8192, then 1808, with length 10000 report 8192/10000, then
        // 10000/10000.
        totalBytes += byteCount;
        if (requestBody.listener != null) {
            requestBody.listener.onProgress(totalBytes, contentLength);
        }
    }
}
