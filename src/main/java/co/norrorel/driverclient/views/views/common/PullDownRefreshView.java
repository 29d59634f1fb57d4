/*
 * Header view that grows as the caller reports pull distance and calls the listener's onRefresh
 * when released past a threshold. The caller feeds each move into onPull, calls onRelease when the
 * gesture ends, and calls onRefreshComplete once refreshing is done. onPull picks a hint state
 * from the current height and moveHeight resizes the header. onRelease then starts a refresh,
 * settles at the loading height or collapses, using an ObjectAnimator that drives setHeight
 * through the "height" property. The header's top padding pushes its content down to the list's
 * bottom edge, so heights given to setHeight exclude that padding and getActualHeight strips it
 * back off.
 */
package co.norrorel.driverclient.views.views.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.utils.DensityUtils;

public class PullDownRefreshView extends FrameLayout {
    /**
     * Hint states; onPull recomputes them from the height on every move, except that
     * STATE_REFRESHING stays until one of the reset methods clears it.
     */
    private static final int STATE_REFRESH_COMPLETE = 0;
    private static final int STATE_HINT_PULL_DOWN = 4;
    private static final int STATE_HINT_CAN_RELEASE_WHEN_REFRESH = 5;
    private static final int STATE_REFRESHING = 6;

    private int state = STATE_REFRESH_COMPLETE;
    /**
     * State seen on the previous onPull; hint text changes only when the new state differs from
     * it, and onRelease sets it back to STATE_REFRESH_COMPLETE.
     */
    private int lastState = state;
    /**
     * Set on first layout so the header collapses to zero height once, not on every relayout.
     */
    private boolean laidOut;
    private int loadingHeightDp = 40;
    private int triggerHeightDp = 64;
    /**
     * Pixel values replaced in the constructor from the dp values; if the density is 3.0, 40 dp
     * gives 120 px and 64 dp gives 192 px.
     */
    private int loadingHeight = 120;
    private int triggerHeight = 200;
    private PullRefreshListener refreshListener;
    private ObjectAnimator heightAnimator;
    private TextView statusText;
    private LListView listView;

    public PullDownRefreshView(Context context, LListView listView) {
        super(context);
        this.listView = listView;
        triggerHeight = (int) (triggerHeightDp * DensityUtils.getDensity(context));
        loadingHeight = (int) (loadingHeightDp * DensityUtils.getDensity(context));

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pull_down_refresh_header, this);
        statusText = (TextView) findViewById(R.id.status);
        this.setClickable(true);
    }

    /**
     * Ends a pull: past the trigger it starts a refresh if a listener is set and otherwise
     * collapses; while refreshing it shrinks back to loadingHeight only if dragged taller; any
     * other state collapses to zero.
     */
    protected void onRelease() {
        if (state == STATE_HINT_CAN_RELEASE_WHEN_REFRESH) {
            if (refreshListener != null) {
                startRefreshing();
            } else {
                collapseAndReset();
            }
        } else if (state == STATE_REFRESHING) {
            if (getActualHeight() > loadingHeight) {
                animateToLoadingHeight();
            }
        } else {
            resetToIdle();
        }
        lastState = STATE_REFRESH_COMPLETE;
    }

    /**
     * Applies one pull step and returns true; returns false, changing nothing, when the step would
     * shrink the header and isVisibleOrOpen is false.
     */
    protected boolean onPull(float delta) {
        // The incoming delta is negated, so a negative pull value grows the header and a positive
        // one shrinks it.
        delta = -1 * delta;
        if (delta < 0 && !isVisibleOrOpen()) {
            return false;
        }
        int newState = STATE_REFRESH_COMPLETE;
        if (isVisibleOrOpen()) {
            if (isPastTrigger()) {
                newState = STATE_HINT_CAN_RELEASE_WHEN_REFRESH;
            } else {
                newState = STATE_HINT_PULL_DOWN;
            }
        }
        // Dragging never moves a refresh in progress out of STATE_REFRESHING.
        if (state == STATE_REFRESHING) {
            newState = STATE_REFRESHING;
        }
        state = newState;
        if (lastState != newState) {
            if (newState == STATE_HINT_PULL_DOWN) {
                if (lastState == STATE_REFRESH_COMPLETE) {
                    showPullHint();
                } else if (lastState == STATE_HINT_CAN_RELEASE_WHEN_REFRESH) {
                    showPullHintFromRelease();
                }
            } else if (newState == STATE_HINT_CAN_RELEASE_WHEN_REFRESH) {
                showReleaseHint();
            }
        }
        // Dividing by 1.5 damps the drag: 30 px of pull moves the header 20 px.
        moveHeight(delta / 1.5f);
        lastState = newState;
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
     * Property setter used by drag steps and by the height animator; the given height excludes the
     * top padding, which is added back here. While refreshing, values under loadingHeight are
     * raised to it so the loading row stays shown.
     */
    public void setHeight(int height) {
        if (state == STATE_REFRESHING && height < loadingHeight) {
            height = loadingHeight;
        }
        if (height > 0) {
            height += getPaddingTop();
        }
        // Zero or less hides the header, zeroes its layout height and drops the padding, so the
        // next opening measures its position again.
        if (height < 1) {
            setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.height = 0;
                setLayoutParams(lp);
            }
            setPadding(0, 0, 0, 0);
        } else {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.height = height;
                setLayoutParams(lp);
            }
            // updatePosition runs only when the header turns visible, so the padding is measured
            // once per opening.
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                updatePosition();
            }
        }
    }

    protected void setOnRefreshListener(PullRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Converts the measured height to padding-free form before adding delta; with 500 px padding
     * and height 560, a delta of 15 calls setHeight(75), which sets 575. While the height is still
     * below the padding it is used as is.
     */
    protected void moveHeight(float delta) {
        switch (state) {
            default:
                if (getHeight() < getPaddingTop()) {
                    setHeight((int) (getHeight() + delta));
                } else {
                    setHeight((int) (getHeight() + delta - getPaddingTop()));
                }
                break;
        }
    }

    // Pads the header so its content starts just at the bottom edge of the list.
    private void updatePosition() {
        int[] location = {0, 0};
        int[] selfLocation = {0, 0};
        listView.getLocationOnScreen(location);
        this.getLocationOnScreen(selfLocation);
        // With the list's top at 100, list height 800 and header top at 850, the padding is 49;
        // the -1 puts the content at 899, one pixel above the list's bottom coordinate.
        int y = location[1] + listView.getHeight() - selfLocation[1] - 1;
        setPadding(0, y, 0, 0);
    }

    private void resetAfterRefresh() {
        state = STATE_REFRESH_COMPLETE;
        statusText.setText(R.string.pull_refresh_hint_normal);
        animateHeight(0);
    }

    private void collapseAndReset() {
        state = STATE_REFRESH_COMPLETE;
        statusText.setText(R.string.pull_refresh_hint_normal);
        animateHeight(0);
    }

    private void showPullHint() {
        statusText.setText(R.string.pull_down_refresh_header_hint_pull);
    }

    private void showReleaseHint() {
        state = STATE_HINT_CAN_RELEASE_WHEN_REFRESH;
        statusText.setText(R.string.pull_down_refresh_header_hint_release);
    }

    private void showPullHintFromRelease() {
        state = STATE_HINT_PULL_DOWN;
        statusText.setText(R.string.pull_down_refresh_header_hint_pull);
    }

    private void animateToLoadingHeight() {
        animateHeight(loadingHeight);
    }

    private void resetToIdle() {
        state = STATE_REFRESH_COMPLETE;
        statusText.setText(R.string.pull_refresh_hint_normal);
        animateHeight(0);
    }

    private void startRefreshing() {
        state = STATE_REFRESHING;
        animateHeight(loadingHeight);
        statusText.setText(R.string.pull_down_refresh_header_hint_loading);
        // The listener is called after the state and text change, so an onRefreshComplete made
        // from inside it resets the header rather than being overwritten.
        refreshListener.onRefresh();
    }

    /**
     * Cancels any running animation first so two animators never drive setHeight at once; starts
     * from getActualHeight because setHeight adds the padding back.
     */
    private void animateHeight(int targetHeight) {
        cancelAnimation();
        heightAnimator = ObjectAnimator.ofInt(this, "height", getActualHeight(), targetHeight);
        heightAnimator.setDuration(300);
        heightAnimator.start();
    }

    public int getActualHeight() {
        return getHeight() < getPaddingTop() ? getHeight() : (getHeight() - getPaddingTop());
    }

    private void cancelAnimation() {
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
    }

    private boolean isPastTrigger() {
        return getActualHeight() > triggerHeight;
    }

    private boolean isVisibleOrOpen() {
        return getVisibility() == View.VISIBLE || getHeight() < 1;
    }
}
