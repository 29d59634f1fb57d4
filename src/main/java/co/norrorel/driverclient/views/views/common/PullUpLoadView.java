/*
 * Footer view that grows as the caller reports pull distance and calls the listener's onLoadMore
 * when released past a threshold. The caller drives it with onPull for each move, onRelease at the
 * end of the gesture and onRefreshComplete once loading finishes. onPull chooses a hint state from
 * the current height and moveHeight grows or shrinks the footer. onRelease starts loading, settles
 * at the loading height or collapses, animating through setHeight via the "height" property.
 * Heights here include no padding, so the measured height is used directly.
 */
package co.norrorel.driverclient.views.views.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.utils.DensityUtils;

public class PullUpLoadView extends RelativeLayout {
    /**
     * While loading, pulls do not change the state; only the reset paths return to
     * STATE_LOAD_COMPLETE.
     */
    private static final int STATE_LOAD_COMPLETE = 0;
    private static final int STATE_HINT_PULL_UP = 1;
    private static final int STATE_HINT_CAN_RELEASE_WHEN_LOAD = 2;
    private static final int STATE_LOADING = 3;

    private int state = STATE_LOAD_COMPLETE;
    /**
     * State seen by the previous onPull; hint text updates only when the state changes from it.
     */
    private int lastState = state;
    /**
     * Ensures the footer collapses to zero on its first layout only.
     */
    private boolean laidOut;
    private int loadingHeightDp = 40;
    private int triggerHeightDp = 64;
    /**
     * Overwritten in the constructor; if the density is 2.0, 40 dp and 64 dp give 80 px and 128
     * px.
     */
    private int loadingHeight = 120;
    private int triggerHeight = 200;
    private PullRefreshListener refreshListener;
    private ObjectAnimator animator;
    private TextView statusText;

    public PullUpLoadView(Context context) {
        super(context);
        triggerHeight = (int) (triggerHeightDp * DensityUtils.getDensity(context));
        loadingHeight = (int) (loadingHeightDp * DensityUtils.getDensity(context));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pull_up_load_footer, this);
        statusText = (TextView) findViewById(R.id.footer_status);
        this.setClickable(true);
    }

    /**
     * Ends a pull: past the trigger it starts loading if a listener is set and otherwise
     * collapses; while loading it settles back to loadingHeight only when dragged taller; any
     * other state collapses.
     */
    protected void onRelease() {
        if (state == STATE_HINT_CAN_RELEASE_WHEN_LOAD) {
            if (refreshListener != null) {
                startLoading();
            } else {
                collapseToIdle();
            }
        } else if (state == STATE_LOADING) {
            if (getHeight() > loadingHeight) {
                animateToLoadingHeight();
            }
        } else {
            resetToIdle();
        }
        lastState = state;
    }

    /**
     * Returns false without any change when delta is negative and the footer is not visible, so a
     * hidden footer can only be opened by a positive delta.
     */
    protected boolean onPull(float delta) {
        if (delta < 0 && !isVisibleFlag()) {
            return false;
        }
        if (state != STATE_LOADING) {
            if (isVisibleFlag()) {
                if (isPastTrigger()) {
                    state = STATE_HINT_CAN_RELEASE_WHEN_LOAD;
                } else {
                    state = STATE_HINT_PULL_UP;
                }
            } else {
                // A hidden footer reports idle for this step even though the move below may make
                // it visible; the next step then picks a hint state.
                state = STATE_LOAD_COMPLETE;
            }
        }
        if (lastState != state) {
            if (state == STATE_HINT_PULL_UP) {
                if (lastState == STATE_LOAD_COMPLETE) {
                    showPullHint();
                } else if (lastState == STATE_HINT_CAN_RELEASE_WHEN_LOAD) {
                    showPullHintFromRelease();
                }
            } else if (state == STATE_HINT_CAN_RELEASE_WHEN_LOAD) {
                showReleaseHint();
            }
        }
        // Same 1.5 damping as the header: 15 px of pull adds 10 px.
        moveHeight(delta / 1.5f);
        lastState = state;
        return true;
    }

    protected void onRefreshComplete() {
        resetAfterRefresh();
    }

    protected int getState() {
        return state;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            laidOut = true;
            setHeight(0);
        }
    }

    /**
     * Property setter for drags and the animator; while loading, values below loadingHeight are
     * raised to it so the loading row stays shown.
     */
    public void setHeight(int height) {
        if (state == STATE_LOADING && height < loadingHeight) {
            height = loadingHeight;
        }
        // Below 1 px the footer is hidden with zero layout height; a collapse animation ends here
        // at 0.
        if (height < 1) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.height = 0;
                setLayoutParams(lp);
            }
            setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        } else {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
            }
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.height = height;
                setLayoutParams(lp);
            }
        }
    }

    protected void setOnRefreshListener(PullRefreshListener listener) {
        refreshListener = listener;
    }

    private void moveHeight(float delta) {
        switch (state) {
            default:
                setHeight((int) (getHeight() + delta));
                break;
        }
    }

    private void resetAfterRefresh() {
        state = STATE_LOAD_COMPLETE;
        statusText.setText(R.string.pull_refresh_hint_normal);
        animateHeight(0);
    }

    private void collapseToIdle() {
        state = STATE_LOAD_COMPLETE;
        statusText.setText(R.string.pull_refresh_hint_normal);
        animateHeight(0);
    }

    private void showPullHint() {
        statusText.setText(R.string.pull_up_load_footer_hint_pull);
    }

    private void showReleaseHint() {
        state = STATE_HINT_CAN_RELEASE_WHEN_LOAD;
        statusText.setText(R.string.pull_up_load_footer_hint_release);
    }

    private void showPullHintFromRelease() {
        state = STATE_HINT_PULL_UP;
        statusText.setText(R.string.pull_up_load_footer_hint_pull);
    }

    private void animateToLoadingHeight() {
        animateHeight(loadingHeight);
    }

    private void resetToIdle() {
        state = STATE_LOAD_COMPLETE;
        statusText.setText(R.string.pull_refresh_hint_normal);
        animateHeight(0);
    }

    private void startLoading() {
        state = STATE_LOADING;
        animateHeight(loadingHeight);
        statusText.setText(R.string.pull_up_load_footer_hint_loading);
        // Called after the state and text are set, so a listener that completes at once returns
        // the footer to idle.
        refreshListener.onLoadMore();
    }

    /**
     * Cancels the previous animator so only one drives setHeight, then animates over 300 ms from
     * the current measured height to the target.
     */
    private void animateHeight(int targetHeight) {
        cancelAnimation();
        animator = ObjectAnimator.ofInt(this, "height", getHeight(), targetHeight);
        animator.setDuration(300);
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * If the density is 3.0, a footer 200 px tall exceeds the 192 px trigger, so releasing it
     * starts loading.
     */
    private boolean isPastTrigger() {
        return getHeight() > triggerHeight;
    }

    private boolean isVisibleFlag() {
        return getVisibility() == View.VISIBLE;
    }
}
