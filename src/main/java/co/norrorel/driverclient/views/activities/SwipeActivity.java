package co.norrorel.driverclient.views.activities;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.WindowManager;

import co.norrorel.driverclient.utils.ToastUtil;

/**
 * AppCompat base of every screen: swipe from the left edge to close, toolbar and full-screen
 * switches, and the ways a screen closes itself.
 */
public abstract class SwipeActivity extends AppCompatActivity {
    /**
     * Width of the left edge, in dp, where a swipe-back gesture may start.
     */
    private static final int EDGE_DP = 24;

    private boolean swipeBackEnabled = true;
    private boolean swipeTracking = false;
    private float downX;
    private float downY;

    public void setSwipeBackEnabled(boolean enabled) {
        this.swipeBackEnabled = enabled;
    }

    /**
     * A swipe that starts at the left edge and moves right more than a third of the screen, mostly
     * horizontally, closes the screen.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnabled) {
            float density = getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    swipeTracking = downX <= EDGE_DP * density;
                    break;
                case MotionEvent.ACTION_UP:
                    if (swipeTracking) {
                        swipeTracking = false;
                        float dx = ev.getX() - downX;
                        float dy = Math.abs(ev.getY() - downY);
                        if (dx > getResources().getDisplayMetrics().widthPixels / 3f && dx > dy * 2) {
                            // The views under the finger get a cancel instead of the up, so no click fires.
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                            finish();
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    swipeTracking = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void showBackButton(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(show);
        }
    }

    public void setToolbarVisible(boolean visible) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void showToast(String message) {
        if (!isFinishing()) {
            ToastUtil.show((CharSequence) message);
        }
    }

    /**
     * Closes the screen through the platform finish, so subclasses whose finish() leads here do
     * not loop.
     */
    public void finishActivity() {
        if (!isFinishing()) {
            super.finish();
        }
    }

    /**
     * Closes the screen; used by screens that route their own finish() here.
     */
    public void closeScreen() {
        finishActivity();
    }

    /**
     * Closes the screen after it failed to set itself up.
     */
    public void closeOnError() {
        finishActivity();
    }
}
