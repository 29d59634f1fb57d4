/*
 * Counts the bytes read from the wrapped response source and tells the response body's listener
 * after every read, including the final end-of-stream read.
 */
package co.norrorel.driverclient.request.b;

import okio.ForwardingSource;
import okio.Source;

import java.io.IOException;

class ProgressSource extends ForwardingSource {
    long totalBytesRead = 0;
    final ProgressResponseBody body;

    ProgressSource(ProgressResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(okio.Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
        if (body.listener != null) {
            // The flag is true only on the read that returned -1. Example: reads of 8192, 1808,
            // then -1, with length 10000, report (8192, false), (10000, false), (10000, true).
            body.listener.onProgressWithFlag(totalBytesRead, body.delegate.contentLength(), bytesRead == -1);
        }
        return bytesRead;
    }
}
