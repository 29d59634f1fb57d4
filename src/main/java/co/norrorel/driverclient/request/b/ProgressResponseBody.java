/*
 * Wraps a response body so that reading goes through a ProgressSource, which reports the bytes
 * read so far to an optional listener. Type and length come from the wrapped body.
 */
package co.norrorel.driverclient.request.b;

import android.support.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Okio;
import okio.Source;

import co.norrorel.driverclient.request.ResponseListener;

public class ProgressResponseBody extends ResponseBody {

    final ResponseBody delegate;
    @Nullable
    final ResponseListener listener;
    private okio.BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody delegate, @Nullable ResponseListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public okio.BufferedSource source() {
        // Created once and cached, so every caller shares one read position and one running total.
        // A fresh wrapper on each call would restart the count at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(delegate.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }
}
