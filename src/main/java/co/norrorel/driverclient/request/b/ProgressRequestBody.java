package co.norrorel.driverclient.request.b;

import android.support.annotation.Nullable;

import b.an;
import b.bb;

import c.q;
import c.z;

import co.norrorel.driverclient.request.ResponseListener;

import java.io.IOException;

/**
 * Wraps a request body so each write to the sink reports upload progress to an optional listener.
 */
public class ProgressRequestBody extends bb {

    private final bb delegate;
    @Nullable
    final ResponseListener listener;
    private c.g bufferedSink;

    public ProgressRequestBody(bb delegate, @Nullable ResponseListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public an a() {
        return delegate.a();
    }

    @Override
    public long b() throws IOException {
        return delegate.b();
    }

    @Override
    public void a(c.g sink) throws IOException {
        // The wrapping sink is built on the first write only; later writes reuse it even if a
        // different sink is passed in.
        if (bufferedSink == null) {
            bufferedSink = q.a(wrapSink(sink));
        }
        delegate.a(bufferedSink);
        // Flushing pushes the last buffered bytes through the progress sink so the final total is
        // reported.
        bufferedSink.flush();
    }

    private z wrapSink(z sink) {
        return new ProgressSink(this, sink);
    }
}
