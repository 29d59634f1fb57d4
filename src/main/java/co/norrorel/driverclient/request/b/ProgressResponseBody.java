package co.norrorel.driverclient.request.b;

import android.support.annotation.Nullable;

import b.an;
import b.bh;

import c.aa;
import c.q;

import co.norrorel.driverclient.request.ResponseListener;

/**
 * Wraps a response body so reading it reports download progress to an optional listener.
 */
public class ProgressResponseBody extends bh {

    final bh delegate;
    @Nullable
    final ResponseListener listener;
    private c.h bufferedSource;

    public ProgressResponseBody(bh delegate, @Nullable ResponseListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public an a() {
        return delegate.a();
    }

    @Override
    public long b() {
        // May be -1 when the server gives no length; listeners receive that value as the total.
        return delegate.b();
    }

    @Override
    public c.h c() {
        // Built once and cached, so repeated calls share one source and one running byte count.
        if (bufferedSource == null) {
            bufferedSource = q.a(wrapSource(delegate.c()));
        }
        return bufferedSource;
    }

    private aa wrapSource(aa source) {
        return new ProgressSource(this, source);
    }
}
