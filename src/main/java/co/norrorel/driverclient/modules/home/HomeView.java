/*
 * Calls the home screen answers to: going on and off duty with a stop-work confirmation, the
 * driver and their status, the in-progress order count, the mock-location warning, navigation and
 * loading indicators.
 */
package co.norrorel.driverclient.modules.home;

import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.views.contracts.StatusView;

/**
 * View contract of the home screen, as MainActivity implements it for HomePresenter.
 */
public interface HomeView extends StatusView {
    void goOnDuty(boolean onClicked);

    void goOffDuty(boolean onClicked);

    void confirmStopWork();

    void showDriver(Driver driver);

    void refreshDriverStatus();

    /**
     * The duration arrives as ready-made text, so formatting happens on the caller's side.
     */
    void showDuration(String duration);

    /**
     * Paired with hideInProgressOrder, which removes the in-progress display.
     */
    void showInProgressCount(int count);

    void hideInProgressOrder();

    void showMockLocationWarning();

    void hideMockLocationWarning();

    void openOrderManager();

    void openDrawer();

    void moveToBackground();

    void showWaiting();

    void showLoading();

    void hideLoading();

    void showLongToast(String message);
}
