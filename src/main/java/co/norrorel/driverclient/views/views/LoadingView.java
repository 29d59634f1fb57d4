/*
 * Switches a frame between three child panels inflated from one layout: a loading panel, an
 * empty-data panel and a retry panel. Every constructor inflates that layout before returning,
 * which fills the panel fields that the show and hide methods read. Each show method makes exactly
 * one panel visible and the container visible, while hideAll hides the container. A retry click
 * listener is attached to the retry panel at inflation, and a retry callback can be stored
 * separately through setReloadListener.
 */
package co.norrorel.driverclient.views.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import co.norrorel.driverclient.R;

public class LoadingView extends FrameLayout {

    View emptyLayout;
    View loadingLayout;
    View reloadLayout;
    RetryCallback reloadListener;

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * This constructor and the four-argument one call initView like the others, so the child
     * fields are filled before any show/hide call.
     */
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingView(Context context, AttributeSet attrs,
                       int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        inflateLayout(R.layout.layout_loading_view);
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        this.setVisibility(View.VISIBLE);
    }

    public void inflateLayout(@LayoutRes int layoutId) {
        // Clearing first keeps a second inflateLayout call from stacking a new layout on the old
        // children. The panel fields are then re-read from the new layout, which must contain the
        // no-data, loading and retry ids, because the retry panel is used at once.
        this.removeAllViews();
        inflate(getContext(), layoutId, this);
        emptyLayout = findViewById(R.id.layout_no_data);
        loadingLayout = findViewById(R.id.layout_loading);
        reloadLayout = findViewById(R.id.layout_retry);
        // The listener is given this LoadingView, not the stored callback; setReloadListener only
        // writes the field.
        reloadLayout.setOnClickListener(new LoadingRetryClickListener(this));
    }

    public void hideAll() {
        // The loading panel stays visible while the container goes away, so making the container
        // visible again directly shows the loading panel.
        loadingLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        this.setVisibility(View.GONE);
    }

    /**
     * Like the other show methods this also makes the container visible, so the retry panel is
     * shown even after hideAll.
     */
    public void showReload() {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
        this.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        loadingLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        this.setVisibility(View.VISIBLE);
    }

    public void setReloadListener(RetryCallback reloadListener) {
        this.reloadListener = reloadListener;
    }
}
