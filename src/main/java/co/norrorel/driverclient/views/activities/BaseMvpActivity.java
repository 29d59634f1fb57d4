/*
 * Base activity that gives subclasses a presenter, a GPS prompt dialog and a network-error banner.
 * onCreate builds the presenter through createPresenter before the superclass runs, then adds the
 * activity to ActivityStack and registers it with EventBus; onDestroy undoes both. onResume
 * registers a receiver for location provider changes and, if GPS is off and the prompt is not
 * suppressed, schedules showGpsDialog 500 ms later; onPause unregisters that receiver and cancels
 * the dialog. NoNetEvent and NetAvailableEvent from EventBus, delivered on the main thread, show
 * and hide the banner.
 */
package co.norrorel.driverclient.views.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.events.ActivityEvent;
import co.norrorel.driverclient.events.NetAvailableEvent;
import co.norrorel.driverclient.events.NoNetEvent;
import co.norrorel.driverclient.utils.ActivityStack;
import co.norrorel.driverclient.utils.DensityUtils;
import co.norrorel.driverclient.utils.DeviceUtils;
import co.norrorel.driverclient.utils.LocationUtils;
import co.norrorel.driverclient.utils.LogUtils;
import co.norrorel.driverclient.utils.ToastUtil;
import co.norrorel.driverclient.views.contracts.StatusView;
import co.norrorel.driverclient.views.views.common.TitleBarView;
import co.norrorel.presenter.base.lifecycle.ActivityLifecycle;

public abstract class BaseMvpActivity<T extends ActivityLifecycle> extends SwipeActivity implements StatusView {
    /**
     * Current GPS prompt. showGpsDialog replaces it each time its checks pass, and
     * dismissGpsDialog cancels it.
     */
    private AlertDialog gpsDialog;
    /**
     * Banner that showNetworkError builds on first use and attaches to the content FrameLayout. It
     * is reused while it still has a parent.
     */
    private TitleBarView networkErrorView;
    /**
     * Set from createPresenter at the very start of onCreate, so it already exists for any code
     * run during super.onCreate.
     */
    public T presenter;
    /**
     * True only between onResume and onPause or onDestroy. isActive returns it, and showGpsDialog
     * checks it, so a delayed check that fires after pausing shows nothing.
     */
    private boolean resumed = false;
    /**
     * When set true through setDialogDismissed, it stops both the delayed check in onResume and
     * showGpsDialog itself.
     */
    private boolean dialogDismissed = false;
    private boolean networkErrorShown = false;
    /**
     * One instance for the activity's life, so the unregister in onPause matches the register in
     * onResume.
     */
    private NetworkStateReceiver networkReceiver = new NetworkStateReceiver(this);

    private void initPresenter() {
        this.presenter = createPresenter();
    }

    @NonNull
    public abstract T createPresenter();

    /**
     * Cancels the prompt only if it exists and is showing. Any exception from cancel is logged
     * rather than thrown, so callers such as onPause carry on.
     */
    public void dismissGpsDialog() {
        try {
            if (this.gpsDialog != null && this.gpsDialog.isShowing()) {
                this.gpsDialog.cancel();
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
    }

    void openLocationSettings() {
        LocationUtils.openLocationSettings(this);
    }

    public boolean isActive() {
        return this.resumed;
    }

    /**
     * Called by NetworkStateReceiver on each location provider broadcast. It hides the prompt when
     * GPS is on; otherwise it asks showGpsDialog, whose own checks may still show nothing.
     */
    public void onGpsStatusChanged() {
        if (LocationUtils.isGpsEnabled()) {
            dismissGpsDialog();
        } else {
            showGpsDialog();
        }
    }

    /**
     * The toast helpers all return without output once the activity is finishing.
     */
    @Override
    public void showInfo(String message) {
        if (!isFinishing()) {
            ToastUtil.show((CharSequence) message);
        }
    }

    public void showLongToast(String message) {
        if (!isFinishing()) {
            ToastUtil.showLong(message);
        }
    }

    public void showToastRes(int resId) {
        if (!isFinishing()) {
            ToastUtil.showResource(resId);
        }
    }

    @Override
    public void showWarning(String message) {
        if (!isFinishing()) {
            ToastUtil.show(message);
        }
    }

    public void setDialogDismissed(boolean dialogDismissed) {
        this.dialogDismissed = dialogDismissed;
    }

    @Override
    public void showError(String error) {
        if (!isFinishing()) {
            ToastUtil.showLong((CharSequence) error);
        }
    }

    /**
     * Does nothing if the activity is already finishing; an exception from finish is logged, not
     * propagated.
     */
    public void finishSafely() {
        if (!isFinishing()) {
            try {
                finish();
            } catch (Exception e) {
                LogUtils.logError(e);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before super.onCreate so that it exists before any creation
        // work the superclass or a subclass does.
        initPresenter();
        super.onCreate(savedInstanceState);
        ActivityStack.getActivities().add(this);
        getWindow().addFlags(128);
        // This pairs with the unregister in onDestroy. After it, EventBus delivers ActivityEvent,
        // NetAvailableEvent and NoNetEvent to the handlers below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Reverses onCreate in turn: it clears resumed, unregisters from EventBus and removes the
        // activity from ActivityStack before the superclass tears down.
        this.resumed = false;
        EventBus.getDefault().unregister(this);
        ActivityStack.getActivities().remove(this);
        super.onDestroy();
    }

    /**
     * Empty hook for ActivityEvent that subclasses can override.
     */
    public void onEvent(ActivityEvent event) {
    }

    /**
     * The MainThread handler names make EventBus deliver on the UI thread, which the banner's view
     * changes need.
     */
    public void onEventMainThread(NetAvailableEvent event) {
        hideNetworkError();
    }

    public void onEventMainThread(NoNetEvent event) {
        showNetworkError();
    }

    @Override
    protected void onPause() {
        this.resumed = false;
        try {
            // unregisterReceiver throws if the receiver is not registered, for example when
            // registration failed in onResume, so the error is logged instead.
            unregisterReceiver(this.networkReceiver);
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        JPushInterface.onPause(this);
        // The page name is the simple class name, the same as the one passed to onPageStart in
        // onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        // The prompt is cancelled on every pause; the next onResume schedules a new check if GPS
        // is still off.
        dismissGpsDialog();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        try {
            // Each broadcast for a location provider change reaches onGpsStatusChanged through
            // networkReceiver.
            registerReceiver(this.networkReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        // resumed is set before the check is scheduled, so GpsCheckRunnable sees true unless
        // onPause runs within the 500 ms gap.
        this.resumed = true;
        if (!this.dialogDismissed && !LocationUtils.isGpsEnabled()) {
            // The Handler is created on the main thread, so the runnable runs there; showGpsDialog
            // re-checks all its conditions when it fires.
            new Handler().postDelayed(new GpsCheckRunnable(this), 500);
        }
    }

    /**
     * Does nothing while the activity is finishing or while the banner is already shown. A banner
     * that still has a parent is only made visible again. Otherwise a new TitleBarView is built
     * and added to the content view, but only if that view is a FrameLayout; any exception in that
     * path is logged.
     */
    public void showNetworkError() {
        if (this.networkErrorShown) {
            hideNetworkError();
        } else if (!isFinishing() && (this.networkErrorView == null || !this.networkErrorView.isShown())) {
            if (this.networkErrorView != null && this.networkErrorView.getParent() != null) {
                this.networkErrorView.setVisibility(0);
            } else {
                try {
                    ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
                    if (group instanceof FrameLayout) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
                        // The top margin comes from a dimension resource. For example, a 48 px
                        // dimension on API 21 or later with a 24 px status bar gives a 72 px
                        // margin.
                        int topMargin = (int) getResources().getDimension(2131296390);
                        // On Lollipop and later the content also sits below the status bar
                        params.topMargin = Build.VERSION.SDK_INT >= 21
                                ? topMargin + DensityUtils.getStatusBarHeight(this)
                                : topMargin;
                        this.networkErrorView = new TitleBarView(this);
                        this.networkErrorView.titleView.setText("无法连接到网络");
                        // The action button leads to onNetworkRetry. The close button hides the
                        // banner and resets LocationUtils.failureCount.
                        this.networkErrorView.setActionListener(new NetRetryClickListener(this));
                        this.networkErrorView.setCloseListener(new NetCloseClickListener(this));
                        this.networkErrorView.setLayoutParams(params);
                        group.addView(this.networkErrorView);
                    }
                } catch (Exception e) {
                    LogUtils.logError(e);
                }
            }
        }
    }

    /**
     * By default this opens device settings through DeviceUtils; subclasses can override it.
     */
    protected void onNetworkRetry() {
        DeviceUtils.goToSettings(this);
    }

    /**
     * Does nothing if the banner was never built.
     */
    public void hideNetworkError() {
        if (this.networkErrorView != null) {
            this.networkErrorView.setVisibility(8);
        }
    }

    public void showGpsDialog() {
        // Shows a prompt only when all of these hold: resumed, not suppressed, DriverSession
        // reports a login, LocationUtils reports active orders, and no prompt is already showing.
        // Because the dialog is not cancelable it stays open until its positive button, which
        // opens location settings, or until dismissGpsDialog closes it.
        if (this.resumed && !this.dialogDismissed && DriverSession.isLoggedIn() && LocationUtils.hasActiveOrders() && (this.gpsDialog == null || !this.gpsDialog.isShowing())) {
            this.gpsDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("GPS未打开，无法定位，将影响工作状态").setCancelable(false).setPositiveButton("打开GPS", new GpsDialogClickListener(this)).show();
        }
    }
}
