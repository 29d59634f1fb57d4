/*
 * Wraps an outgoing request body so that every write passes through a ProgressSink. That sink
 * reports the running byte count, against the wrapped body's length, to an optional listener.
 * Content type and length come straight from the wrapped body.
 */
package co.norrorel.driverclient.request.b;

import android.support.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Okio;
import okio.Sink;

import co.norrorel.driverclient.request.ResponseListener;

import java.io.IOException;

public class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    @Nullable
    final ResponseListener listener;

    public ProgressRequestBody(RequestBody delegate, @Nullable ResponseListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        // The wrapping sink is built on each write, so a body written again goes to the sink given.
        okio.BufferedSink bufferedSink = Okio.buffer(wrapSink(sink));
        delegate.writeTo(bufferedSink);
        // Flushing pushes the last buffered bytes through the ProgressSink before returning, so
        // the final progress report covers the whole body.
        bufferedSink.flush();
    }

    private Sink wrapSink(Sink sink) {
        return new ProgressSink(this, sink);
    }
}
