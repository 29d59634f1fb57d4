/*
 * Overlay that switches between a progress spinner and a retry button. showLoading shows the
 * spinner and the view itself, showRetry swaps the spinner for the retry button without touching
 * the view's own visibility, and hide restores the spinner state before hiding the view. The retry
 * button's listener is built around this view, and setReloadListener stores the listener used for
 * reloading.
 */
package co.norrorel.driverclient.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import co.norrorel.driverclient.R;

public class LoadingView extends FrameLayout {

    ProgressBar progressBar;
    ImageButton retryButton;
    ReloadListener reloadListener;

    public LoadingView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    /**
     * This constructor and the next inflate the layout, so progressBar and retryButton are set
     * before show or hide is called.
     */
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }

    private void inflateLayout(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated layout to this view, so the findViewById
        // calls that follow find the spinner and the button.
        inflater.inflate(R.layout.layout_loading, this);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        retryButton = (ImageButton) findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new RetryClickListener(this));

    }

    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        retryButton.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    /**
     * The retry button only appears on screen if the view is already visible, since this method
     * leaves the view's own visibility unchanged.
     */
    public void showRetry() {
        progressBar.setVisibility(GONE);
        retryButton.setVisibility(VISIBLE);
    }

    public void hide() {
        progressBar.setVisibility(VISIBLE);
        retryButton.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void setReloadListener(ReloadListener listener) {
        reloadListener = listener;
    }

}
