/*
 * Callbacks a presenter uses to drive the shipping screen. The confirm methods ask the driver
 * before an arrival is accepted, and the show methods switch the screen to a stage of the order.
 * The rest open payment pages or the camera, or report progress and outcomes.
 */
package co.norrorel.driverclient.modules.shipping;

import android.graphics.Bitmap;

import co.norrorel.driverclient.models.Consignee;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.views.contracts.StatusView;

public interface ShippingOrderView extends StatusView {

    void confirmShipperArrival();

    void showProgress();

    void hideProgress();

    void openPayPage(Order order);

    void openAutoPayPage(Order order);

    void showPayOrder(Order order);

    void showPaymentPending(Order order);

    void setAutoPayVisible(boolean isVisible);

    void showCompletedDelivery(Order order, Consignee consignee, boolean isLastConsignee);

    void showUnloadingOrder(Order order);

    /**
     * The path names the file the camera should write the photo to.
     */
    void takePhoto(String path);

    void showDeliveryOrder(Order order, Consignee consignee, boolean isLastConsignee);

    void confirmConsigneeArrival(Consignee consignee, boolean isLastPoint);

    void showPickupOrder(Order order);

    void showPhoto(Bitmap compressedBitmap);

    void showPaymentSuccess();

    void showOrderError();
}
