package co.norrorel.driverclient.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.data.ServerConfig;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.request.driver.OrderRequests;
import co.norrorel.driverclient.utils.ActivityStack;
import co.norrorel.driverclient.utils.DeviceUtils;
import co.norrorel.driverclient.utils.LocationUtils;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.driverclient.utils.TimerUtils;
import co.norrorel.presenter.base.ActivityPresenter;

import java.util.Timer;

public class HomePresenter extends ActivityPresenter<HomeView> {
    public HomePresenter(HomeView view) {
        super(view);
    }

    private Timer timer;
    boolean backPressed = false;

    void loadDriverInfo() {
        DriverRequests.fetchDriverDetail(new DriverInfoCallback(this));
    }

    private void updateWorkStatus() {
        boolean gotMockLocation = DeviceUtils.isMockLocationEnabled();
        if (gotMockLocation && !ServerConfig.mockEnabled) {
            view.showMockLocationWarning();
        } else {
            view.hideMockLocationWarning();
        }
    }

    final void startTimer() {
        stopTimer();
        timer = TimerUtils.scheduleRepeating(new TimerTickRunnable(this), 50L, 1000 * 60);
    }

    private void stopTimer() {
        refreshWorkTime();
        TimerUtils.cancelTimer(timer);
    }

    final void refreshWorkTime() {
        double hours = DriverSession.getTrackedTime() / (1000.0 * 60.0 * 60.0);
        String longHours = StringUtils.format(hours, 1, true);
        view.showDuration(longHours);
    }

    private void toggleWorkStatus() {
        if (DriverSession.isDutyOn()) {
            setOnline(false);
        } else {
            setOffline(false);
        }
    }

    boolean refreshed = false;
    long lastRefreshTime = 0;

    @Override
    public void onStart() {
        super.onStart();
        if (DriverSession.isLoggedIn()) {
            refreshWorkTime();
            updateWorkStatus();
            loadOrders();
            loadDriverInfo();
            // shown on the first start and then at most once an hour
            if (!refreshed || System.currentTimeMillis() - lastRefreshTime > 60 * 60 * 1000) {
                refreshed = true;
                lastRefreshTime = System.currentTimeMillis();
                view.showWaiting();
            }
        }
    }

    @Override
    public void onStartWithIntent(Intent intent, @Nullable Bundle savedInstanceState) {
        if (!DriverSession.isLoggedIn()) {
            ActivityStack.gotoLogin();
            return;
        }
        toggleWorkStatus();
    }

    public void setOnline(boolean online) {
        if (online) {
            view.showLoading();
            DriverRequests.goOnDuty(new SetOnlineCallback(this, online));
        } else {
            startTimer();
            DriverSession.startDuty();
            view.goOnDuty(online);
            view.refreshDriverStatus();
        }
    }

    @Override
    public void onDestroy() {
        stopTimer();
    }

    public void setOffline(boolean online) {
        stopTimer();
        if (online) {
            view.showLoading();
            DriverRequests.goOffDuty(new SetOfflineCallback(this, online));
        } else {
            DriverSession.stopDuty();
            view.goOffDuty(online);
        }
    }

    // A second press within two seconds leaves; the first one only shows a hint.
    public void onBackPressed() {
        if (backPressed) {
            if (DriverSession.isDutyOn() || LocationUtils.locationRunning) {
                view.moveToBackground();
            } else {
                view.finish();
            }
        } else {
            backPressed = true;
            new Handler().postDelayed(new ResetExitFlagRunnable(this), 2000);
            if (DriverSession.isDutyOn() || LocationUtils.locationRunning) {
                view.showLongToast("再次点击退出页面");
            } else {
                view.showLongToast("再次点击退出应用");
            }
        }
    }

    public void openTrips() {
        if (DriverSession.isLoggedIn()) {
            view.openOrderManager();
        } else {
            ActivityStack.gotoLogin();
        }
    }

    public void onGoOnlineClicked() {
        if (DriverSession.isDutyOn()) {
            view.confirmStopWork();
        } else {
            setOnline(true);
        }
    }

    public void openSettings() {
        if (DriverSession.isLoggedIn()) {
            view.openDrawer();
        } else {
            ActivityStack.gotoLogin();
        }
    }

    public void loadOrders() {
        OrderRequests.listPendingOrders(1, 100, new OrderListCallback(this));
    }
}
