/*
 * Calls a grab-order screen answers to: showing the order and its driving route, switching to
 * assigned mode, enabling the grab button, progress and messages, and the outcomes of a grab.
 */
package co.norrorel.driverclient.modules.grab;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.views.contracts.StatusView;

import com.amap.api.services.route.DriveRouteResult;

/**
 * View contract of the grab screen, as GrabOrderActivity implements it for GrabOrderPresenter.
 */
public interface GrabOrderView extends StatusView {
    void showOrder(Order order);

    /**
     * The route search's result code travels with the result, so the screen can tell a failed
     * search from a usable route.
     */
    void showRoute(Order order, DriveRouteResult driveRouteResult, int resultCode);

    void showAssignedMode();

    void setGrabClickable(boolean clickable);

    void showProgress();

    void hideProgress();

    void showMessage(String message);

    void showGrabSuccess();

    void showGrabFailed();

    void showOrderTaken();

    void showGrabSubmitted();

    void finishSafely();
}
