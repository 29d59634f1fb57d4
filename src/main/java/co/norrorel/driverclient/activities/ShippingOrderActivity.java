/*
 * Moves one order through its stages from a single action button. The order arrives as a parcel,
 * and dispatchStatus picks the first screen from its status. runStatusAction decides what the
 * button does at each status: a pickup check, a notice popup, an arrival check, or a route upload
 * followed by a fee report. Each successful server step replaces the shared order field with the
 * returned copy, when there is one, before moving on. The chain ends in finishOrFollowUp. Server
 * calls show non-cancelable progress dialogs, which stay up until each response arrives.
 */
package co.norrorel.driverclient.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.common.AppConfig;
import co.norrorel.driverclient.common.OrderFees;
import co.norrorel.driverclient.common.OrderRepository;
import co.norrorel.driverclient.fragments.LoginFragment;
import co.norrorel.driverclient.fragments.ShippingOrderFragment;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.network.OnResponseListener;
import co.norrorel.driverclient.network.OrderResult;
import co.norrorel.driverclient.network.ResponseResult;
import co.norrorel.driverclient.network.api.OrderApi;
import co.norrorel.driverclient.utils.LocationHelper;
import co.norrorel.driverclient.utils.NaviManager;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.driverclient.views.NoticePopupView;

public class ShippingOrderActivity extends BaseActivity {

    /**
     * Replaced by each successful response that carries an order, and saved in finishOrFollowUp.
     */
    Order order;
    /**
     * Once set, currentFragment and orderFragment point to the same fragment, so the show methods
     * create a ShippingOrderFragment only when none exists yet. Later calls keep the first
     * fragment even after order has been replaced.
     */
    LoginFragment currentFragment;
    ShippingOrderFragment orderFragment;

    Button arriveButton;

    TextView titleView;

    FrameLayout fragmentContainer;

    /**
     * Measures from the last known location to each end point in turn and stops at the first
     * within AppConfig.arriveDistance. If none is close, distance keeps the last end point's
     * value. With arriveDistance 200, end points at 500 and 150 stop at 150 and proceed. End
     * points at 500 and 300 end at 300 and warn.
     */
    private void confirmArrival() {
        float distance = 0f;
        try {
            for (int i = 0; i < order.getEndPoints().size(); i++) {
                distance = OrderFees.getDistance(LocationHelper.getLastLocation(),
                                order.getEndPoints().get(i).getLocation().getLatLng());
                if (distance <= AppConfig.arriveDistance) {
                    break;
                }
            }
        } catch (Exception e) {
            //failed to calculate distance
        }
        // When AppConfig.debug is set, the distance check is skipped and arrival is sent straight
        // away.
        if (!AppConfig.debug && distance > AppConfig.arriveDistance) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("警告")
                    .setMessage("您尚未到达终点，确定已到达终点吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            completeArrival();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            completeArrival();
        }
    }

    /**
     * On failure, shows the server message and stays at the current stage, and a null result shows
     * nothing. On success, keeps any returned order and shows the order fragment.
     */
    final void completeArrival() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.dialog_progress_title));
        dialog.setCancelable(false);
        dialog.show();
        OrderApi.arrive(order.getId(), new OnResponseListener() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                dialog.dismiss();
                if (responseResult == null || !(responseResult instanceof OrderResult)
                        || !responseResult.isSuccess()) {
                    if (responseResult != null)
                        showResult(responseResult);
                    return;
                }
                Order result = ((OrderResult) responseResult).getOrder();
                if (result != null) {
                    order = result;
                }
                showOrderFragment();
            }
        });
    }

    final void showOrderFragment() {
        if (currentFragment == null || currentFragment != orderFragment) {
            orderFragment = ShippingOrderFragment.newInstance(order);
            currentFragment = orderFragment;
            f().a()
                    .b(R.id.fragment_container, currentFragment)
                    .b();
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Uploads the track and mileage that OrderRepository holds for this order id. It then reports
     * a fee equal to the order's distance, read from the returned order when there is one.
     */
    private void submitLocation() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.dialog_progress_title));
        progressDialog.setCancelable(false);
        progressDialog.show();

        OrderApi.submitRoute(order.getId(),
                OrderRepository.get(order.getId()).getTrack(),
                OrderRepository.get(order.getId()).getMileage(),
                new OnResponseListener() {
                    @Override
                    public void onResponse(ResponseResult responseResult) {
                        progressDialog.dismiss();
                        if (responseResult == null || !(responseResult instanceof OrderResult)
                                || !responseResult.isSuccess()) {
                            if (responseResult != null)
                                showResult(responseResult);
                            return;
                        }
                        Order result = ((OrderResult) responseResult).getOrder();
                        if (result != null) {
                            order = result;
                        }
                        reportFee(order.getDistance());
                    }
                });
    }

    /**
     * Chooses between two exits based on pay type and isPaid. A paid order whose pay type is not
     * 12 is removed from OrderRepository, set to status 7, saved and sent back to MainActivity.
     * Every other order, including any pay type 12 order, is set to status 6, saved and passed to
     * PayActivity as a parcel. Both exits speak through NaviManager and end with finishPage.
     */
    final void finishOrFollowUp() {
        if (order.getPayType() != 12
                && order.isPaid()) {
            NaviManager.getInstance(this).speak(getString(R.string.pay_success) + "，" +
                    getString(R.string.message_transfer_complete));
            OrderRepository.remove(order);
            order.setStatus(7);
            order.save();
            com.umeng.a.b_2.b(this, "FINISH_ORDER");
            makeToast("交易成功");
            startActivity(new Intent(this, MainActivity.class));
            finishPage();
        } else {
            NaviManager.getInstance(this).speak(getString(R.string.pay_success));
            order.setStatus(6);
            order.save();
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("extra.order.Parcelable", order);
            startActivity(intent);
            finishPage();
        }
    }

    /**
     * Unlike the other calls, this one accepts any successful result, not only an OrderResult,
     * because it reads no order from the response. Success proceeds with the order already held.
     */
    private void reportFee(float fee) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.dialog_progress_title));
        progressDialog.show();
        OrderApi.submitFee(order.getId(),
                fee,
                new OnResponseListener() {
                    @Override
                    public void onResponse(ResponseResult responseResult) {
                        progressDialog.dismiss();
                        if (responseResult == null || !responseResult.isSuccess()) {
                            if (responseResult != null)
                                showResult(responseResult);
                            return;
                        }
                        finishOrFollowUp();
                    }
                });
    }

    /**
     * Falls back to a generic retry toast when the server message is empty.
     */
    private void showResult(ResponseResult result) {
        if (StringUtils.isEmpty(result.message)) {
            makeToast("操作失败，请重试");
        } else {
            makeToast(result.message);
        }
    }

    /**
     * Reads the parcel from getIntent() rather than from the argument. This still sees the new
     * intent because onNewIntent calls setIntent first.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }
        order = getIntent().getParcelableExtra("extra.order.Parcelable");
        if (order == null) {
            makeToast("订单错误");
            finish();
        } else {
            dispatchStatus();
        }
    }

    /**
     * Statuses 2, 3 and 5 show the order fragment, since the three show methods run the same code.
     * Status 4 also opens PayActivity when the order is unpaid and its pay type is not 12. Status
     * 6 goes straight to finishOrFollowUp, and any other status closes the screen.
     */
    private void dispatchStatus() {
        switch (order.getStatus()) {
            case 2:
                showPickupFragment();
                break;
            case 3:
                showDeliveryFragment();
                break;
            case 4:
                finishAndShowPay();
                break;
            case 5:
                showOrderFragment();
                break;
            case 6:
                finishOrFollowUp();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Status 2 checks the pickup distance, 3 only shows the notice popup, 4 checks the arrival
     * distance and 5 uploads the route. Other statuses do nothing. Because successful calls
     * replace order, the next press acts on whatever status the returned order carries.
     */
    final void runStatusAction() {
        switch (order.getStatus()) {
            case 2:
                confirmPickup();
                break;
            case 3:
                showPopupNotice();
                break;
            case 4:
                confirmArrival();
                break;
            case 5:
                submitLocation();
                break;
        }
    }

    /**
     * The popup's scan_button only dismisses it. Nothing here changes the order or its status.
     */
    private void showPopupNotice() {
        final NoticePopupView contentView = new NoticePopupView(this);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View.OnClickListener onButtonClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        contentView.findViewById(R.id.scan_button).setOnClickListener(onButtonClick);

        ColorDrawable dw = new ColorDrawable(0x0000);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        popupWindow.setOutsideTouchable(false);
        // show it
        popupWindow.showAtLocation(findViewById(R.id.shipping_layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void showPickupFragment() {
        if (currentFragment == null || currentFragment != orderFragment) {
            orderFragment = ShippingOrderFragment.newInstance(order);
            currentFragment = orderFragment;
            f().a()
                    .b(R.id.fragment_container, currentFragment)
                    .b();
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Runs the same check as confirmArrival against the single start point. A failed measurement
     * leaves 0, which counts as arrived.
     */
    private void confirmPickup() {
        float distance = 0f;
        try {
            distance = OrderFees.getDistance(LocationHelper.getLastLocation(),
                            order.getStartPoint().getLocation().getLatLng());
        } catch (Exception e) {
            //failed to calculate distance
        }
        if (!AppConfig.debug && distance > AppConfig.arriveDistance) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("警告")
                    .setMessage("您尚未到达发货点，确定已到达发货点吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitPickup();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            submitPickup();
        }
    }

    /**
     * On success, keeps any returned order and shows the delivery fragment. On failure, the order
     * stays at its current status.
     */
    final void submitPickup() {
        final ProgressDialog dialog = new ProgressDialog(ShippingOrderActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.dialog_progress_title));
        dialog.show();
        OrderApi.pickUp(order.getId(), new OnResponseListener() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                dialog.dismiss();
                if (responseResult == null || !(responseResult instanceof OrderResult)
                        || !responseResult.isSuccess()) {
                    if (responseResult != null)
                        showResult(responseResult);
                    return;
                }
                Order result = ((OrderResult) responseResult).getOrder();
                if (result != null) {
                    order = result;
                }
                showDeliveryFragment();
            }
        });
    }

    final void showDeliveryFragment() {
        if (currentFragment == null || currentFragment != orderFragment) {
            orderFragment = ShippingOrderFragment.newInstance(order);
            currentFragment = orderFragment;
            f().a()
                    .b(R.id.fragment_container, currentFragment)
                    .b();
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Acts only on an unpaid order whose pay type is not 12. For any other order it does nothing.
     */
    private void openPayIfUnpaid() {
        if (order.getPayType() != 12
                && !order.isPaid()) {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("extra.order.Parcelable", order);
            startActivity(intent);
            finish();
        }
    }

    /**
     * finish() inside openPayIfUnpaid does not return from this method, so the fragment is still
     * installed afterwards.
     */
    final void finishAndShowPay() {
        openPayIfUnpaid();
        if (currentFragment == null || currentFragment != orderFragment) {
            orderFragment = ShippingOrderFragment.newInstance(order);
            currentFragment = orderFragment;
            f().a()
                    .b(R.id.fragment_container, currentFragment)
                    .b();
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.norrorel.driverclient.R.layout.activity_shipping_order);

        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        titleView = (TextView) findViewById(co.norrorel.driverclient.R.id.title_view);
        arriveButton = (Button) findViewById(R.id.arrive_button);
        // Each press re-reads the order's current status through runStatusAction.
        arriveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShippingOrderActivity.this.runStatusAction();
            }
        });
        findViewById(co.norrorel.driverclient.R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before handleIntent, which reads getIntent() rather than its
        // argument.
        setIntent(intent);
        handleIntent(intent);
    }
}
