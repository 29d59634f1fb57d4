/*
 * Lets a driver try to grab an order passed in by intent, after a short countdown. onCreate shows
 * the order, clears the notification under the order's id, and starts a timer whose task drives
 * tickCountdown, so the grab button stays unclickable until the count runs out. grabOrder sends
 * the request through OrderApi with a progress dialog, but the outcome is applied only when a
 * GradOrderOkayEvent or GradOrderFailedEvent with the same order id arrives on the main thread.
 * finish is overridden so closing the last tracked activity opens MainActivity.
 */
package co.norrorel.driverclient.activities;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.AppConfig;
import co.norrorel.driverclient.data.OrderRepository;
import co.norrorel.driverclient.events.GradOrderFailedEvent;
import co.norrorel.driverclient.events.GradOrderOkayEvent;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.network.api.OrderApi;
import co.norrorel.driverclient.utils.TimerUtils;
import co.norrorel.driverclient.views.OrderDetailView;

import java.util.Timer;

public class GrabOrderActivity extends BaseActivity {

    Order order;

    TextView titleText;
    OrderDetailView orderDetailView;
    Button grabButton;

    // 倒计时 5s
    int countdown = 5;
    /**
     * Held so stopCountdown can cancel it when the activity is destroyed.
     */
    Timer countdownTimer;

    @SuppressLint("SetTextI18n")
    final void tickCountdown() {
        // Each call decrements countdown: starting from 5, calls show 5 down to 1, and the call at
        // 0 or below restores the grab label and makes the button clickable.
        if (countdown <= 0) {
            grabButton.setText(R.string.gc_grab_order);
            grabButton.setClickable(true);
        } else {
            grabButton.setText("抢单倒计时(" + String.valueOf(countdown) + ")秒");
        }
        countdown--;
    }

    private void startCountdown() {
        countdown = 5;
        grabButton.setClickable(false);

        // The counter sits in a one-element array so GrabCountdownTask can change it in place;
        // TimerUtils.schedule gets countdown + 1, here 6, along with 0 and 1000.
        final int[] counter = {0};
        countdownTimer = TimerUtils.schedule(new GrabCountdownTask(this, counter), countdown + 1, 0, 1000);
    }

    private void stopCountdown() {
        grabButton.setClickable(true);
        TimerUtils.cancel(countdownTimer);
    }

    final void grabOrder() {
        MobclickAgent.onEvent(this, "GRAB_ORDER_ACTION");

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.msg_fx_waiting));
        progressDialog.show();

        OrderApi.grabOrder(order.getId(), new GrabResultCallback(this, progressDialog));
    }

    private void onGrabSucceeded() {
        // The order is removed, then added back after its status is set to 2, the value
        // CalculatingActivity shows with the wait-for-user-confirm label.
        OrderRepository.remove(order);

        showToast("抢单成功");

        order.setStatus(2);
        OrderRepository.add(order);

        App.onOrderAccepted();

        // Orders of type 2 wait AppConfig.toastDelay before GrabSuccessDelayTask runs; other types
        // open the order detail at once and then call p().
        if (order.getType() == 2) {
            new Handler().postDelayed(new GrabSuccessDelayTask(this), AppConfig.toastDelay);
        } else {
            order.openDetail(this);
            p();
        }
    }

    private void onGrabFailed() {
        // A failed grab drops the order from the repository entirely, and GrabFailDelayTask runs
        // after the same toast delay.
        OrderRepository.remove(order);

        showToast("抢单失败");

        new Handler().postDelayed(new GrabFailDelayTask(this), AppConfig.toastDelay);
    }

    @Override
    public void finish() {
        // When this is the only activity App tracks, MainActivity is started with
        // FLAG_ACTIVITY_NEW_TASK before finishing, so the main screen remains once this one
        // closes.
        if (App.getActivities().size() > 1) {
            super.finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            super.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_order);

        titleText = (TextView) findViewById(R.id.title_text);

        orderDetailView = (OrderDetailView) findViewById(R.id.orderview);
        grabButton = (Button) findViewById(R.id.grab_button);

        // finish() does not return from onCreate; the listener setup and the countdown below still
        // run.
        order = getIntent().getParcelableExtra("extra.order.Parcelable");
        if (order == null) {
            showToast("订单不存在");
            finish();
        } else {
            orderDetailView.setData(order);

            NotificationManager notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            // Clears the notification posted under this order's id.
            notificationManager.cancel(order.getId());
        }

        grabButton.setOnClickListener(new GrabClickListener(this));
        findViewById(R.id.back_btn).setOnClickListener(new GrabBackListener(this));

        startCountdown();
    }

    @Override
    protected void onDestroy() {
        stopCountdown();
        super.onDestroy();
    }

    public void onEventMainThread(GradOrderFailedEvent event) {
        if (order.getId() == event.orderId) {
            // 抢单失败
            onGrabFailed();
        }
    }

    public void onEventMainThread(GradOrderOkayEvent event) {
        if (order.getId() == event.orderId) {
            // 抢单成功
            onGrabSucceeded();
        }
    }
}
