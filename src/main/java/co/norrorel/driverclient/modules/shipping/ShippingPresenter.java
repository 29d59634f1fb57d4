/*
 * Drives the shipping screen for one order by its status number. loadOrder takes the order from
 * the intent, where onCreate puts any saved copy, and refetches details. updateOrderView picks
 * which view to show for the status, and onStatusAction turns the driver's button press into a
 * server request. Each request gets a callback from this package; the callback reads the
 * package-private order and view fields and hands the server's order to applyOrderUpdate. The
 * order is rebound only in loadOrder's shooting branch and in
 * onEventMainThread(OrderModifiedEvent), which is why EventBus registration in onCreate comes
 * before loadOrder.
 */
package co.norrorel.driverclient.modules.shipping;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.data.ActiveOrderStore;
import co.norrorel.driverclient.data.OrderCache;
import co.norrorel.driverclient.data.ServerConfig;
import co.norrorel.driverclient.data.WayPointStore;
import co.norrorel.driverclient.events.OrderModifiedEvent;
import co.norrorel.driverclient.events.OrderPaidEvent;
import co.norrorel.driverclient.models.Consignee;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.driver.OrderRequests;
import co.norrorel.driverclient.request.driver.UploadQueue;
import co.norrorel.driverclient.utils.ImageUtils;
import co.norrorel.driverclient.utils.LocationUtils;
import co.norrorel.driverclient.utils.LogUtils;
import co.norrorel.driverclient.utils.PushHelper;
import co.norrorel.presenter.base.ActivityPresenter;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

public class ShippingPresenter extends ActivityPresenter<ShippingOrderView> {

    /**
     * The current order. It is package-private because every callback reads it. It is set by
     * loadOrder, bindOrder and onRestoreInstanceState.
     */
    Order order;
    /**
     * True between launching the camera and its result. While it is set, loadOrder skips the
     * server refresh and loads the photo from disk. It is cleared by loadShotBitmap and
     * onActivityResult.
     */
    boolean shooting = false;

    public ShippingPresenter(ShippingOrderView view) {
        super(view);
    }

    /**
     * The field is assigned first because updateOrderView and updateArriveEnabled both read it.
     */
    private void bindOrder(Order order) {
        this.order = order;
        updateOrderView();
        updateArriveEnabled();
    }

    /**
     * Returns <dir>/<orderId>.jpg, for example 42.jpg for order 42. It prefers the external
     * CargoShotCompressed folder and otherwise uses an internal folder.
     */
    private File getCompressedShotFile(Order order) {
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = App.getInstance().getExternalFilesDir("CargoShotCompressed");
        }

        // getExternalFilesDir can return null even when storage reports mounted, so this fallback
        // covers both cases.
        if (file == null) {
            file = new File(App.getInstance().getFilesDir(), "CargoShot");
        }
        if (!file.exists()){
            file.mkdirs();
        }

        return new File(file.getAbsolutePath(), order.getOrderId() + ".jpg");
    }

    /**
     * The raw photo path is handed to the camera by onStatusAction and read back by
     * loadShotBitmap. Both calls resolve the same path because it depends only on the order id and
     * the storage state.
     */
    private File getShotFile(Order order){
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = App.getInstance().getExternalFilesDir("CargoShot");
        }

        if (file == null) {
            file = new File(App.getInstance().getFilesDir(), "CargoShot");
        }
        if (!file.exists()){
            file.mkdirs();
        }

        return new File(file.getAbsolutePath(), order.getOrderId() + ".jpg");
    }

    private void loadOrder(Intent intent) {
        // A null intent closes the screen. With an order present while shooting, the order is
        // bound at once and the photo loaded instead of refetching. Otherwise OrderRefreshCallback
        // receives the fresh details.
        if (intent == null) {
            view.finish();
            return;
        }

        order = intent.getParcelableExtra("extra.order.Parcelable");
        if (order == null) {
            view.showOrderError();
        } else if (shooting) {
            bindOrder(order);
            loadShotBitmap();
        } else {
            view.showProgress();
            OrderRequests.getOrderDetail(order.getOrderId(), new OrderRefreshCallback(this));
        }
    }

    private void loadShotBitmap() {
        // shooting is cleared before any file work, so a later loadOrder refreshes normally even
        // if compression fails. A missing raw file shows nothing, and an IOException is only
        // logged.
        shooting = false;
        File file = getShotFile(order);

        File compressedFile = getCompressedShotFile(order);

        if (file.exists()) {
            try {

                String compressedFilePath = ImageUtils.compressImage(file.getAbsolutePath(), compressedFile.getAbsolutePath());

                Bitmap bmp = BitmapFactory.decodeFile(compressedFilePath);
                view.showPhoto(bmp);
            } catch (IOException e) {
                LogUtils.logError(e);
            }
        }
    }

    private void confirmArrival(Consignee point, final boolean last){
        // If the distance calculation throws, distance stays 0 and arrivePoint is called without
        // asking. For example, 620 with verboseEnabled off asks the driver, while 480 goes
        // straight to arrivePoint.
        float distance = 0;
        try {
            distance = WayPointStore.distanceBetween(LocationUtils.getCurrentPoint(),
                    point.getPlace().getLatLng());
        } catch (Exception ex) {
            LogUtils.logError(ex);
        }
        // Too far from the point: ask the driver first, unless the config flag is set
        if (!ServerConfig.verboseEnabled && distance > 500) {
            view.confirmConsigneeArrival(point, last);
        } else {
            arrivePoint(point, last);
        }
    }

    /**
     * 响应到达卸货点/客户点/收货点
     */
    private void onPointAction() {
        // Acts on the first consignee whose state is not 2. For example, states [2, 1, 0] give
        // index 1; its state is 1, so submitPoint runs with last false. An index of -1 means every
        // point has state 2, and the method returns without acting.
        int index = findUnfinishedPointIndex();
        if (index < 0 || index >= order.getConsignees().size())
            return;

        final Consignee point = order.getConsignees().get(index);
        final boolean last = index == order.getConsignees().size() - 1;
        if (point.getState() == 0) {
            confirmArrival(point, last);
        } else {
            submitPoint(point, last);
        }
    }

    /**
     * Every callback passes the server's order here. This method does not rebind the order itself.
     */
    void applyOrderUpdate(Order newOrder) {
        newOrder.saveAndPostUpdate();
    }

    private void submitPoint(final Consignee point, final boolean last) {
        view.showProgress();

        int orderId = order.getOrderId();
        // Sends the distance stored in the order's ActiveOrderStore together with the point's
        // getConsigneeOrder value. FinishOrderCallback handles the reply.
        double distance = ActiveOrderStore.getInstance(orderId).getDistance();
        OrderRequests.receiveOrder(orderId, distance, point.getConsigneeOrder(), new FinishOrderCallback(this));
    }

    public void onEventMainThread(OrderModifiedEvent event) {
        // Events for other orders are ignored. With no order bound yet, any order is accepted and
        // bound.
        if (order != null && event.order.getOrderId() != order.getOrderId())
            return;
        bindOrder(event.order);
    }

    public void onEventMainThread(OrderPaidEvent event){
        handleOrderPaid(event.order);
    }

    //region Ui actions

    public void onStatusAction() {
        // Status 2 checks the distance to the shipper. Status 3 either submits shots for an order
        // already queued in UploadQueue or opens the camera. Statuses 4 and 5 act on the next
        // consignee point, and any other status does nothing.
        switch (order.getOrderStatus()) {
            case 2:
                confirmOrderAction();
                break;
            case 3:
                if (UploadQueue.isQueued(order)) {
                    submitShots();
                } else {
                    try {
                        view.takePhoto(getShotFile(order).getAbsolutePath());
                        // The flag is set only after takePhoto returns without throwing, so a
                        // failed launch leaves loadOrder on the refresh path.
                        shooting = true;
                    } catch (Exception ignored) {
                        shooting = false;
                    }
                }
                break;
            case 4:
            case 5:
                onPointAction();
                break;
        }
    }


    /**
     * Applies the same 500 rule as confirmArrival, measured against the shipper's location, and
     * leads either to confirmShipperArrival or to confirmReceipt.
     */
    private void confirmOrderAction() {
        float distance = 0;
        try {
            distance = WayPointStore.distanceBetween(LocationUtils.getCurrentPoint(),
                    order.getShipper().getPlace().getLatLng());
        } catch (Exception ex) {
            LogUtils.logError(ex);
        }
        if (!ServerConfig.verboseEnabled && distance > 500) {
            view.confirmShipperArrival();
        } else {
            confirmReceipt();
        }
    }

    public void confirmReceipt() {
        view.showProgress();
        // ReceiptCallback handles the reply.
        OrderRequests.arriveStorage(order.getOrderId(), new ReceiptCallback(this));
    }

    public void arrivePoint(final Consignee point, final boolean lastPoint) {
        view.showProgress();

        OrderRequests.arriveDest(order.getOrderId(), point.getConsigneeOrder(), new PointArrivedCallback(this, lastPoint, point));
    }

    /**
     * 是否启用司机到达
     */
    private void updateArriveEnabled() {
        // Shown only when all four conditions hold. For example, an unpaid order on channel 1 with
        // pay type 11 at status 5 shows it, while the same order at status 3 does not.
        view.setAutoPayVisible(!order.isPaid() &&
                order.getOrderChannel() == 1 &&
                order.getPayType() != 12 &&
                order.getOrderStatus() >= 4);
    }

    public void openAutoPay() {
        view.openAutoPayPage(order);
    }

    public void showOrderDetail() {
        view.showPayOrder(order);
    }

    //endregion

    public void uploadCompressedShot() {
        // Moves the compressed photo into the UploadQueue and redraws the current status view. It
        // then sends the pickup request through submitShots.
        File compressedFile = getCompressedShotFile(order);

        UploadQueue.moveToUploading(compressedFile, order);
        view.showInfo("正在后台上传图片中……");
        updateOrderView();
        submitShots();
    }

    private void showPhotoStep() {
        if (UploadQueue.isQueued(order)) {
            view.showUnloadingOrder(order);
        } else {
            view.showUnloadingOrder(order);
        }
    }
    private void handleOrderStatus() {
        // Pay type 12 opens the pay page and closes the screen. Status 6 is advanced to 7 locally
        // and goes through applyOrderUpdate. Otherwise payment success is shown, and a paid order
        // is removed from OrderCache.
        if (order.getPayType() == 12) {
            view.openPayPage(order);
            view.finish();
        } else if (order.getOrderStatus() == 6) {
            order.setOrderStatus(7);
            applyOrderUpdate(order);
        } else {
            view.showPaymentSuccess();

            if (order.isPaid()) {
                OrderCache.removeOrder(order.getOrderId());
            }
        }
    }

    public void handleOrderPaid(Order newOrder) {
        // Payments for other orders are ignored. After the update is applied, a pay type 11 order
        // that is not paid but reports a payment claim opens the pay page.
        if (newOrder.getOrderId() != order.getOrderId())
            return;

        applyOrderUpdate(newOrder);
        if (!newOrder.isPaid() && newOrder.getPayType() == 11 && newOrder.isClaimPaid()) {
            view.openPayPage(newOrder);
        }
    }

    private int findUnfinishedPointIndex() {
        // A linear scan that returns the first index whose state is not 2. It returns -1 when the
        // list is empty or every state is 2.
        for (int i = 0; i < order.getConsignees().size(); i++) {
            if (order.getConsignees().get(i).getState() != 2) {
                return i;
            }
        }

        return -1;
    }

    private void updateOrderView() {
        // Both notifications for this order are cancelled on every redraw, before the status view
        // is chosen.
        PushHelper.cancelOrderNotification(order.getOrderId());
        PushHelper.cancelPriceNotification(order.getOrderId());
        switch (order.getOrderStatus()) {
            case 2:
                view.showPickupOrder(order);
                break;

            case 3:
                showPhotoStep();
                break;

            case 4:
            case 5:
                // With no unfinished point left, index is -1 and statuses 4 and 5 go to
                // handleOrderStatus, just as status 6 does.
                int index = findUnfinishedPointIndex();
                if (index >= 0 && index < order.getConsignees().size()) {
                    final Consignee point = order.getConsignees().get(index);
                    final boolean last = index == order.getConsignees().size() - 1;
                    if (point.getState() == 0) {
                        view.showDeliveryOrder(order, point, last);
                    } else {
                        view.showCompletedDelivery(order, point, last);
                    }
                } else {
                    handleOrderStatus();
                }
                break;

            case 6:
                handleOrderStatus();
                break;
            case 7:
                // The screen stays open at status 7 only to wait for payment on unpaid channel-1
                // orders whose pay type is not 12. In every other case, and for any unlisted
                // status, the screen closes.
                if (order.getOrderChannel() == 1 &&
                        order.getPayType() != 12 &&
                        !order.isPaid()) {
                    view.showPaymentPending(order);
                } else {
                    view.finish();
                }
                break;

            default:
                view.finish();
        }
    }

    public void submitShots() {
        view.showProgress();
        // ShotUploadCallback handles the reply.
        OrderRequests.pickupOrder(order.getOrderId(), new ShotUploadCallback(this));
    }

    //region Lifetime

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1049: result of taking the cargo photo
        if (requestCode == 1049) {
            // shooting is cleared whatever the result, so a cancelled camera does not leave the
            // flag set; only RESULT_OK loads the photo.
            shooting = false;
            if (resultCode == Activity.RESULT_OK) {
                loadShotBitmap();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        loadOrder(intent);
    }

    public void onCreate(Intent intent, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        // A saved order replaces the intent's extra so that loadOrder reads it the same way. The
        // saved shooting flag is restored only in onRestoreInstanceState.
        if (savedInstanceState != null) {
            Order order = savedInstanceState.getParcelable("extra.order.Parcelable");
            if (order != null) {
                intent.putExtra("extra.order.Parcelable", order);
            }
        }

        loadOrder(intent);
    }

    /**
     * Writes state into the given bundle; onRestoreInstanceState reads the same two keys back.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isShooting", shooting);
        outState.putParcelable("extra.order.Parcelable", order);
    }

    /**
     * Unregisters from EventBus, pairing with the register call in onCreate.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // A missing flag defaults to false.
        shooting = savedInstanceState.getBoolean("isShooting", false);

        order = savedInstanceState.getParcelable("extra.order.Parcelable");
    }

    //endregion
}
