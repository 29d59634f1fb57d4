/*
 * Shows distance, fare and elapsed time for one order, along with its callers and a details
 * button. onCreateView reads the order from the arguments and binds the views. refreshViews then
 * uses the status to choose between live store values with a realtime price request and the
 * order's own recorded values. Two repeating timers keep the figures moving: a one-second tick
 * that advances the seconds counter, and a two-minute distance and price refresh. onDestroyView
 * cancels both timers.
 */
package co.norrorel.driverclient.modules.waiting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.ActiveOrderStore;
import co.norrorel.driverclient.data.WayPointStore;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.driver.OrderRequests;
import co.norrorel.driverclient.utils.DateUtils;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.driverclient.utils.TimerUtils;
import co.norrorel.driverclient.views.fragments.DefaultPresenterFragment;
import co.norrorel.driverclient.views.views.CallersView;

import java.util.Timer;

public class WaitingFragment extends DefaultPresenterFragment {
    Order order;
    @BindView(R.id.waiting_view_callers)
    CallersView callersView;
    @BindView(R.id.waiting_pay_text)
    TextView payText;
    @BindView(R.id.waiting_distance_text)
    TextView distanceText;
    @BindView(R.id.waiting_time_text)
    TextView timerText;

    Timer pollTimer;
    Timer distanceTimer;
    int seconds;

    /**
     * Stores the order under the same key that onCreateView reads back, so the arguments are the
     * only way the order reaches the fragment.
     */
    public static WaitingFragment newInstance(Order order) {
        WaitingFragment fragment = new WaitingFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra.order.Parcelable", order);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Below status 6, the distance comes from WayPointStore and a realtime price is requested.
     * From 6 up, the order's recorded distance and its driver bill total are used. The timer ticks
     * only for status 3 or 5, and the distance refresh runs for statuses 3 through 5. For example,
     * status 4 shows a fixed time but still refreshes distance and price.
     */
    private void refreshViews() {
        if (order.getOrderStatus() < 6) {
            distanceText.setText(String.valueOf(WayPointStore.getInstance(order.getOrderId()).getDistanceKm()));
            fetchPrice();
        } else {
            distanceText.setText(String.valueOf(order.getDistance()));
            payText.setText(StringUtils.formatDecimal(order.getDriverBill().getDriverFee()));
        }
        // The counter resumes from ActiveOrderStore's duration, narrowed to int, rather than
        // starting from zero.
        seconds = (int) ActiveOrderStore.getInstance(order.getOrderId()).getDurationSeconds();
        if (order.getOrderStatus() == 3 || order.getOrderStatus() == 5) {
            startTimer();
        } else {
            timerText.setText(DateUtils.formatDuration(seconds));
        }
        if (order.getOrderStatus() >= 3 && order.getOrderStatus() <= 5) {
            startDistanceRefresh();
        }
    }

    /**
     * Uses the same status guard as refreshViews, so the two-minute refresh never asks for a price
     * once the status reaches 6. The result arrives in PriceCallback, which writes payText.
     */
    private void fetchPrice() {
        if (order.getOrderStatus() < 6) {
            OrderRequests.getRealtimePrice(
                order.getOrderId(),
                order.getVehicleType(),
                WayPointStore.getInstance(order.getOrderId()).getDistanceKm(),
                ActiveOrderStore.getInstance(order.getOrderId()).getDurationSeconds(),
                order.getCityCode(),
                new PriceCallback(this));
        }
    }

    private void startTimer() {
        // Each run of TimerTickRunnable calls tick.
        pollTimer = TimerUtils.scheduleRepeating(new TimerTickRunnable(this), 0, 1000);
    }

    /**
     * 计时器的tick
     */
    final void tick() {
        // seconds is seeded by refreshViews and advanced here by one per tick. For example, a
        // counter seeded at 59 shows 60 after the next tick.
        seconds++;
        timerText.setText(DateUtils.formatDuration(seconds));
        timerText.setText(DateUtils.formatDuration(seconds));
    }

    private void stopTimer() {
        TimerUtils.cancelTimer(pollTimer);
    }

    private void startDistanceRefresh() {
        // Paid orders get no distance timer.
        if (!order.isPaid()) {
            distanceTimer = TimerUtils.scheduleRepeating(new DistanceRefreshRunnable(this), 0, 120000);
        }
    }

    /**
     * 每2分钟更新一次距离
     */
    final void refreshDistance() {
        distanceText.setText(String.valueOf(WayPointStore.getInstance(order.getOrderId()).getDistanceKm()));
        // 每2分钟请求一次价格
        fetchPrice();
    }

    private void stopDistanceRefresh() {
        TimerUtils.cancelTimer(distanceTimer);
    }

    @OnClick(R.id.waiting_fragment_details_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.waiting_fragment_details_btn:
                order.launchActivity(getContext());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order must be read before refreshViews runs, since it reads the status. The views
        // must be bound before callersView and the text views are used.
        order = getArguments().getParcelable("extra.order.Parcelable");
        View view = inflater.inflate(R.layout.fragment_waiting, container, false);
        ButterKnife.bind(this, view);
        callersView.setOrder(order);
        refreshViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Both timers are cancelled before the views go away, because their runnables write to
        // timerText and distanceText.
        stopTimer();
        stopDistanceRefresh();
        super.onDestroyView();
    }
}
