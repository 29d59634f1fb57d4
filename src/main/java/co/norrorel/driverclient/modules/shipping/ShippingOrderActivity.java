/*
 * Screen that takes a driver through one shipping order, from pickup through delivery to payment.
 * Lifecycle callbacks and button clicks are handed to a ShippingPresenter, which calls back
 * through the ShippingOrderView methods to change the title, the work button and the order
 * details. Each show method first makes sure an OrderDetailFragment is in the container, then
 * posts a task that pushes the order into it. Warning dialogs and the photo preview send their
 * buttons back to the presenter through small listener classes.
 */
package co.norrorel.driverclient.modules.shipping;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Consignee;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.modules.home.MainActivity;
import co.norrorel.driverclient.modules.pay.PayActivity;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.views.activities.BaseMvpActivity;
import co.norrorel.driverclient.views.fragments.BasePresenterFragment;
import co.norrorel.driverclient.views.views.PhotoFrame;

import java.io.File;

public class ShippingOrderActivity extends BaseMvpActivity implements ShippingOrderView {

    /**
     * These are set by ShippingOrderActivityUnbinder during ButterKnife.bind in onCreate, and they
     * are null before that and again after unbind.
     */
    @BindView(R.id.text_order_activity)
    TextView titleText;
    @BindView(R.id.switch_auto_pay)
    TextView autoPayText;
    @BindView(R.id.button_worker)
    Button workButton;

    /**
     * Shared by every show method: orderFragment is the fragment last put in the container, and
     * comparing currentFragment with it decides whether a new fragment is needed.
     */
    OrderDetailFragment orderFragment;
    BasePresenterFragment currentFragment;
    /**
     * Replaced on each showProgress call, so hideProgress dismisses only the most recent dialog.
     */
    ProgressDialog progressDialog;

    /**
     * Results, including the camera result for request code 1049 started in takePhoto, go to the
     * presenter after the base class has handled them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((ShippingPresenter) presenter).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.switch_auto_pay)
    public void openAutoPay() {
        ((ShippingPresenter) presenter).openAutoPay();
    }

    @OnClick(R.id.button_worker)
    public void workButtonClicked() {
        ((ShippingPresenter) presenter).onStatusAction();
    }

    /**
     * The annotation wires the finish button to this method, and the body just defers to the base
     * class.
     */
    @Override
    @OnClick(R.id.button_finish)
    public void finish() {
        super.finish();
    }

    /**
     * setContentView must come before ButterKnife.bind, which finds the views in that layout.
     * Binding comes before the presenter's onCreate, so any view callback the presenter makes
     * already finds the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_order);
        ButterKnife.bind(this);
        ((ShippingPresenter) presenter).onCreate(getIntent(), savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ((ShippingPresenter) presenter).onNewIntent(getIntent());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ((ShippingPresenter) presenter).onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ((ShippingPresenter) presenter).onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        ((ShippingPresenter) presenter).onDestroy();
        super.onDestroy();
    }

    /**
     * Supplies the base MVP activity with a presenter tied to this view. The other methods cast
     * the inherited presenter field back to ShippingPresenter.
     */
    @NonNull
    @Override
    public ShippingPresenter createPresenter() {
        return new ShippingPresenter(this);
    }

    /**
     * Only the positive button acts, through ArriveShipperDialogListener. The negative button has
     * no listener and just closes the dialog.
     */
    @Override
    public void confirmShipperArrival() {
        new android.app.AlertDialog.Builder(this)
                .setTitle("警告")
                .setMessage("您尚未到达发货点，确定已到达发货点吗？")
                .setPositiveButton("确定", new ArriveShipperDialogListener(this))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Each call creates a new dialog that neither back nor an outside touch can close, so
     * hideProgress must be called to remove it.
     */
    @Override
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_scanning_qrcode));
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        DialogUtils.dismiss(progressDialog);
    }

    @Override
    public void openPayPage(Order order) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("extra.order.Parcelable", order);
        startActivity(intent);
    }

    /**
     * Differs from openPayPage only by the extra auto-pay flag set to true.
     */
    @Override
    public void openAutoPayPage(Order order) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("extra.order.Parcelable", order);
        intent.putExtra("extra.driver.auto.pay", true);
        startActivity(intent);
    }

    /**
     * The other show methods follow the same pattern. If no fragment is shown yet, or the current
     * one is not orderFragment, a new fragment built from this order replaces the container;
     * otherwise the existing fragment is kept. The order is then pushed through a task posted to
     * this thread's looper, which runs after the current call returns instead of inline.
     */
    @Override
    public void showPayOrder(Order order) {
        if (currentFragment == null || currentFragment != orderFragment) {
            orderFragment = OrderDetailFragment.newInstance(order);
            currentFragment = orderFragment;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_order, currentFragment)
                    .commit();
        }
        titleText.setText(R.string.activity_order_unloading);
        workButton.setEnabled(true);
        workButton.setText(R.string.button_pay);
        workButton.setVisibility(View.VISIBLE);
        new Handler().post(new ShowPaymentOrderTask(this, order));
    }

    /**
     * The work button is hidden entirely in this state, so the driver has no work action here.
     */
    @Override
    public void showPaymentPending(Order order) {
        if (currentFragment == null || currentFragment != orderFragment) {
            orderFragment = OrderDetailFragment.newInstance(order);
            currentFragment = orderFragment;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_order, currentFragment)
                    .commit();
        }
        titleText.setText(R.string.activity_payment_pending);
        workButton.setVisibility(View.GONE);
        new Handler().post(new ShowCompletedOrderTask(this, order));
    }

    /**
     * GONE rather than INVISIBLE, so the hidden switch takes up no layout space.
     */
    @Override
    public void setAutoPayVisible(boolean visible) {
        autoPayText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * isLastConsignee picks the button label: the delivery text after the final stop, the unload
     * text otherwise.
     */
    @Override
    public void showCompletedDelivery(Order order, Consignee consignee, boolean isLastConsignee) {
        if (currentFragment == null || currentFragment != orderFragment) {
            orderFragment = OrderDetailFragment.newInstance(order);
            currentFragment = orderFragment;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_order, currentFragment)
                    .commit();
        }
        titleText.setText(R.string.activity_order_delivered);
        if (isLastConsignee) {
            workButton.setText(R.string.button_delivery);
        } else {
            workButton.setText(R.string.button_unload);
        }
        workButton.setVisibility(View.VISIBLE);
        new Handler().post(new ShowUnloadingOrderTask(this, order));
    }

    @Override
    public void showUnloadingOrder(Order order) {
        if (currentFragment == null || currentFragment != orderFragment) {
            orderFragment = OrderDetailFragment.newInstance(order);
            currentFragment = orderFragment;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_order, currentFragment)
                    .commit();
        }
        titleText.setText(R.string.activity_order_unloading);
        workButton.setText(R.string.button_unloaded);
        workButton.setVisibility(View.VISIBLE);
        new Handler().post(new ShowDeliveryOrderTask(this, order));
    }

    /**
     * Asks a camera app to write the full-size image to filePath through EXTRA_OUTPUT. The result
     * comes back to onActivityResult with request code 1049 and is handed to the presenter.
     */
    @Override
    public void takePhoto(String filePath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri = Uri.fromFile(new File(filePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 1049);
    }

    /**
     * For an intermediate stop the label is built from the consignee's place, so consignee and
     * getPlace() must be non-null whenever isLastConsignee is false. The final stop uses a fixed
     * string resource.
     */
    @Override
    public void showDeliveryOrder(Order order, Consignee consignee, boolean isLastConsignee) {
        if (currentFragment == null || currentFragment != orderFragment) {
            orderFragment = OrderDetailFragment.newInstance(order);
            currentFragment = orderFragment;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_order, currentFragment)
                    .commit();
        }
        titleText.setText(R.string.activity_order_delivering);
        workButton.setEnabled(true);
        if (isLastConsignee) {
            workButton.setText(R.string.button_arrived_destination);
        } else {
            workButton.setText(String.format("到达%s", consignee.getPlace().getConsignee()));
        }

        workButton.setVisibility(View.VISIBLE);
        new Handler().post(new ShowArrivedOrderTask(this, order));
    }

    /**
     * Works like confirmShipperArrival, but the positive button passes the consignee and the
     * last-stop flag on to the presenter's arrivePoint.
     */
    @Override
    public void confirmConsigneeArrival(Consignee consignee, boolean isLastConsignee) {
        new android.app.AlertDialog.Builder(this)
                .setTitle("警告")
                .setMessage("您好像还没有到达此地点，确定已到达了吗？")
                .setPositiveButton("确定", new ArriveConsigneeDialogListener(this, consignee, isLastConsignee))
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void showPickupOrder(Order order) {

        if (currentFragment == null || currentFragment != orderFragment) {
            orderFragment = OrderDetailFragment.newInstance(order);
            currentFragment = orderFragment;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_order, currentFragment)
                    .commit();
        }
        titleText.setText(R.string.activity_withdrawal_order);
        workButton.setText(R.string.button_pickup);
        workButton.setVisibility(View.VISIBLE);
        new Handler().post(new ShowOrderTask(this, order));
    }

    /**
     * The bitmap is shown in a PhotoFrame inside a dialog that outside touches cannot dismiss. The
     * listener is given the dialog so it can close it before acting on the chosen option.
     */
    @Override
    public void showPhoto(Bitmap bitmap) {
        Dialog dialog = new Dialog(this, R.style.NoTitleDialog);
        PhotoFrame frame = new PhotoFrame(this);
        frame.setBitmap(bitmap);
        dialog.setCanceledOnTouchOutside(false);
        frame.setClickListener(new PhotoFrameActionListener(this, dialog));
        dialog.setContentView(frame);
        dialog.show();
    }

    /**
     * MainActivity is opened before finishSafely from the base class closes this screen, so the
     * driver ends up on the home screen.
     */
    @Override
    public void showPaymentSuccess() {
        showInfo("交易成功");
        startActivity(new Intent(this, MainActivity.class));
        finishSafely();
    }

    /**
     * Shows the error message, then closes the screen without opening another one.
     */
    @Override
    public void showOrderError() {
        showInfo("订单错误");
        finish();
    }
}
