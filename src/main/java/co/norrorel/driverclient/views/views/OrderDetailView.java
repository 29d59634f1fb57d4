/*
 * Renders the full detail of one delivery order. setData stores the order, bindOrder fills the
 * header, order type, price notes, stop list, service tags, volume, vehicle and remark, and
 * bindPayType then picks the payer label and the price shown. For orders paid by the consignee in
 * status 3 to 5, a repeating timer runs a refresh task; it is scheduled only while the order is
 * unpaid, and it is cancelled by a later setData that no longer qualifies or on detach. loadData
 * can show a progress dialog and requests a realtime price for orders below status 6, and
 * dismissProgress closes that dialog.
 */
package co.norrorel.driverclient.views.views;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.ActiveOrderStore;
import co.norrorel.driverclient.data.WayPointStore;
import co.norrorel.driverclient.models.Address;
import co.norrorel.driverclient.models.Consignee;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.models.User;
import co.norrorel.driverclient.models.VehicleType;
import co.norrorel.driverclient.modules.paymentsnapshot.PaymentSnapshotActivity;
import co.norrorel.driverclient.request.driver.OrderRequests;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.driverclient.utils.TimerUtils;

import java.util.Timer;

public class OrderDetailView extends FrameLayout {

    @BindView(R.id.text_order_simple_desc)
    TextView textOrderSimpleDesc;

    @BindView(R.id.callers_view)
    CallersView header;

    @BindView(R.id.place_list)
    LinearLayout placeList;

    @BindView(R.id.view_multi_address)
    TextView multiAddress;

    @BindView(R.id.ll_distances)
    View llDistances;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.tv_needUpstairs)
    TextView needUpstairs;
    @BindView(R.id.tv_num_upstairs)
    TextView numUpstairs;
    @BindView(R.id.tv_num_checkCargo)
    TextView numCheck;
    @BindView(R.id.tv_needCheckCargo)
    TextView needCheck;

    @BindView(R.id.tv_needCarry)
    TextView needCarry;

    @BindView(R.id.tv_different_check)
    TextView needReceipt;
    @BindView(R.id.tv_follow_car)
    TextView followVehicle;



    @BindView(R.id.tv_order_need_volume)
    TextView volumeText;

    @BindView(R.id.ll_price)
    LinearLayout priceLayout;

    @BindView(R.id.text_order_whole_distance)
    TextView textWholeDistance;

    @BindView(R.id.text_vehicle_type)
    TextView textVehicleType;

    @BindView(R.id.checkDetail)
    View checkDetail;

    @BindView(R.id.text_est_price)
    TextView textEstimatedPrice;

    @BindView(R.id.textType)
    TextView textType;

    @BindView(R.id.tv_order_price_allowance)
    TextView tvOrderPriceAllowance;
    @BindView(R.id.tv_order_price_extra)
    TextView tv_order_price_extra;
    @BindView(R.id.text_order_type)
    TextView textOrderType;

    @BindView(R.id.tv_pay_type)
    TextView textPayType;

    @BindView(R.id.tv_ps)
    TextView textPS;

    @BindView(R.id.tv_ps_title)
    TextView textPSTitle;


    @BindView(R.id.tag_vip)
    View tagVIP;

    /**
     * When true, the next loadData shows a progress dialog once and clears this flag; it starts
     * false.
     */
    private boolean needProgress =false;
    /**
     * Dialog from the latest loadData that showed one; dismissProgress closes it.
     */
    ProgressDialog progressDialog=null;


    /**
     * Order from the last setData; every bind, refresh and click method reads it, so none may run
     * before setData.
     */
    Order order;
    /**
     * Only startRefresh assigns this, and it cancels the old timer first, so at most one refresh
     * timer from this view runs.
     */
    Timer refreshTimer;

    public OrderDetailView(Context context) {
        super(context);
        initView();
    }

    public OrderDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrderDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderDetailView(Context context, AttributeSet attrs,
                           int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_order_detail_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden views take no space in the layout.
     */
    private void setViewVisible(View view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    /**
     * Runs after bindOrder, so its price choices overwrite the pre-price text that bindOrder set;
     * pay types outside the switch keep that pre-price. Type 12 gets the consignee-pays label and
     * may start the refresh timer, while any other type gets the shipper-pays label and stops it.
     * Type 4 shows allowance plus driver fee: for example, 5 plus 120 gives 125.
     */
    private void bindPayType() {
        if(order.getPayType()==12){
            textPayType.setText("收货人支付");
        }else{
            textPayType.setText("发货人支付");
            stopRefresh();
        }
        switch (order.getPayType()) {
            case 12:
                bindStatusTwelve();
                break;
            case 2:
                bindStatusTwo();
                break;
            case 3:
                bindStatusThree();
                break;
            case 4:
                showTotalPrice();
                break;
             case 11:
             case 13:
                 showEstimatedPrice();
                break;

        }
    }

    private void bindOrder() {
        header.setOrder(order);

        // Status 1 hides the caller header and is the only status that can show the VIP tag, and
        // then only for channel 2.
        if (order.getOrderStatus() == 1) {
            header.setVisibility(GONE);
        } else {
            header.setVisibility(VISIBLE);
        }

        if (order.getOrderStatus() == 1 && order.getOrderChannel() == 2) {
            tagVIP.setVisibility(VISIBLE);
        } else {
            tagVIP.setVisibility(GONE);
        }
        // Paid orders swap the price block for the check-detail entry. The fixed-price branch
        // below then hides check-detail again, so a paid fixed-price order shows neither.
        if (order.isPaid()) {
            checkDetail.setVisibility(VISIBLE);
            priceLayout.setVisibility(GONE);
        } else {
            checkDetail.setVisibility(GONE);
            priceLayout.setVisibility(VISIBLE);
        }

        if (order.isFixed()) {
            llDistances.setVisibility(GONE);
            checkDetail.setVisibility(View.GONE);
            textType.setText(R.string.fixed_price);
        } else {
            llDistances.setVisibility(VISIBLE);
            textType.setText(R.string.estimated_price);
        }
        // Type 3 replaces the price caption chosen just above with the amount caption, so this
        // switch must stay after the fixed-price check.
        switch (order.getOrderType()) {
            case 1:
                textOrderType.setBackgroundColor(getResources().getColor(R.color.order_type_instant));
                textOrderType.setText(R.string.instant_order);
                break;
            case 2:
                textOrderType.setBackgroundColor(getResources().getColor(R.color.order_type_appointment));
                textOrderType.setText(R.string.appointment_order);
                break;
            case 3:
                textOrderType.setBackgroundColor(getResources().getColor(R.color.order_type_delivery));
                textOrderType.setText(R.string.delivery_order);
                textType.setText("金额");
                break;
        }


        tvOrderPriceAllowance.setText(String.format("(含里程补贴%s元)", StringUtils.formatDecimal(order.getDriverBill().getSysAllowance())));

        // The allowance and extra-fee notes are hidden when the amount is exactly 0.0 or the
        // status is 7; their text is set either way.
        if(order.getDriverBill().getSysAllowance()==0.0||order.getOrderStatus()==7){
            tvOrderPriceAllowance.setVisibility(View.GONE);
        }else{
            tvOrderPriceAllowance.setVisibility(View.VISIBLE);
        }

        tv_order_price_extra.setText(String.format("(含额外费用%s元)", StringUtils.formatDecimal(order.getDriverBill().getExtraFeeTotal())));

        if(order.getDriverBill().getExtraFeeTotal()==0.0||order.getOrderStatus()==7){
            tv_order_price_extra.setVisibility(View.GONE);
        }else{
            tv_order_price_extra.setVisibility(View.VISIBLE);
        }
          textEstimatedPrice.setText(StringUtils.formatDecimal(order.getPrePrice()));
          // Below status 3 a short description shows: distance text for instant orders (type 1),
          // and the raw shipper time for the others.
          if (order.getOrderStatus() < 3) {
              textOrderSimpleDesc.setVisibility(VISIBLE);
              if (order.getOrderType() == 1) {
                  textOrderSimpleDesc.setText(order.getDistanceText());
              } else {
                  textOrderSimpleDesc.setText(order.getShipperTime());
              }
          } else {
              textOrderSimpleDesc.setVisibility(GONE);
          }

        // Clearing first keeps repeated setData calls from appending duplicate stop rows.
        placeList.removeAllViews();
        for (int i = 0; i < order.getAllStops().size(); i++) {
            User user = order.getAllStops().get(i);
            Address place = user.getPlace();
            // Stops without an address are skipped, but the index still counts them, so if the
            // last stop has no address, no row gets type 3.
            if (place == null) {
                continue;
            }
            if (i == order.getAllStops().size() - 1) {
                place.setAddressType(3);
            }
            SimplePlaceView placeView = new SimplePlaceView(getContext());
            // A consignee stop with state 1 or more is passed true; shipper stops and lower states
            // pass false.
            placeView.setPlace(place,user instanceof Consignee&&((Consignee) user).getState()>=1);
            // Navigation shows only for statuses 2 through 6.
            placeView.setNavVisible(order.getOrderStatus() >= 2 && order.getOrderStatus() <= 6);
            placeList.addView(placeView);
        }
        // The multi-address note shows when there are two or more consignees.
        setViewVisible(multiAddress, order.getConsignees().size() > 1);
        //设置附加服务
        //清点服务
        if (order.getOrderServer().isCheck() && order.getOrderServer().getCheckNum() > 0) {

            // Each service label shows only when its flag is set and its count is above 0.
            setViewVisible(needCheck, true);
            setViewVisible(numCheck, true);
            numCheck.setText(String.format("%s件", order.getOrderServer().getCheckNum()));
        } else {
            setViewVisible(needCheck, false);
            setViewVisible(numCheck, false);
            numCheck.setText(String.format("%s件", order.getOrderServer().getCheckNum()));
        }

        //上楼服务
        if (order.getOrderServer().isUpstairs() && order.getOrderServer().getUpstairsNum() > 0) {
            setViewVisible(needUpstairs, true);
            setViewVisible(numUpstairs, true);
            numUpstairs.setText(String.format("%s层", order.getOrderServer().getUpstairsNum()));
        } else {
            setViewVisible(needUpstairs, false);
            setViewVisible(numUpstairs, false);
            numUpstairs.setText(String.format("%s层", order.getOrderServer().getUpstairsNum()));
        }

        setViewVisible(needCarry, order.hasAttachment());
        setViewVisible(needReceipt, order.isAttachment3());
        setViewVisible(followVehicle, order.isAttachment4());
        // The tag row is shown when any of the five service flags is set.
        if(order.hasAttachment()||order.isAttachment3()||order.isAttachment4()||order.getOrderServer().isUpstairs()||order.getOrderServer().isCheck()){
            llTags.setVisibility(VISIBLE);
        }else{
            llTags.setVisibility(GONE);
        }


        //需要体积
        if (order.getGoodsVolume() > 0) {
            setViewVisible(volumeText, true);
            volumeText.setText(String.format("%s立方", order.getGoodsVolume()));
        } else {
            setViewVisible(volumeText, false);
        }

        textWholeDistance.setText(String.valueOf(order.getPreDistance()));
        textVehicleType.setText(VehicleType.getTypeLabel(order.getVehicleType()));
        textPS.setText(order.getOrderRemark());
        // TextUtils.isEmpty treats null and empty remarks alike, hiding both the caption and the
        // text.
        if(TextUtils.isEmpty(order.getOrderRemark())){
            textPSTitle.setVisibility(GONE);
            textPS.setVisibility(GONE);
        }else{
            textPSTitle.setVisibility(VISIBLE);
            textPS.setVisibility(VISIBLE);
        }
    }

    private void showEstimatedPrice() {
        textEstimatedPrice.setText(StringUtils.formatDecimal(order.getPrePrice()));
    }

    private void showTotalPrice() {
        textEstimatedPrice.setText(StringUtils.formatDecimal(order.getDriverBill().getSysAllowance() + order.getDriverBill().getDriverFee()));
    }



    private void bindStatusTwo() {
        showEstimatedPrice();
    }

    private void bindStatusThree() {
        showEstimatedPrice();
    }

    /**
     * Consignee-pays orders refresh only in statuses 3 through 5; otherwise any running timer is
     * cancelled.
     */
    private void bindStatusTwelve() {
        textEstimatedPrice.setText(StringUtils.formatDecimal(order.getPrePrice()));
        if (order.getOrderStatus() >= 3 && order.getOrderStatus() <= 5) {
            startRefresh();
        } else {
            stopRefresh();
        }
    }

    private void startRefresh() {
        TimerUtils.cancelTimer(refreshTimer);
        // A paid order ends up with no timer, since the old one was cancelled just above.
        if (!order.isPaid()) {
            // refresh every two minutes
            refreshTimer = TimerUtils.scheduleRepeating(new OrderDetailRefreshTask(this), 0L, 120000);
        }
    }

    /**
     * The dialog flag is cleared after one use, so only the first call after it is set shows a
     * dialog. Orders at status 6 or above make no request. Below that, the order's id, vehicle
     * type and city are sent with the kilometre distance from the waypoint store and the duration
     * in seconds from the active-order store for the same id, and the answer goes to a callback
     * that holds this view.
     */
    final void loadData(){
        if (needProgress){
            progressDialog=new ProgressDialog(getContext());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getContext().getString(R.string.loading_wait_a_second));
            progressDialog.show();
            needProgress =false;
        }
        if(order.getOrderStatus()<6) {
            OrderRequests.getRealtimePrice(order.getOrderId(), order.getVehicleType(), WayPointStore.getInstance(order.getOrderId()).getDistanceKm(), ActiveOrderStore.getInstance(order.getOrderId()).getDurationSeconds(), order.getCityCode(), new EstimatedPriceCallback(this));
        }
    }

    final void dismissProgress(){
        DialogUtils.dismiss(progressDialog);
    }

    private void stopRefresh() {
        TimerUtils.cancelTimer(refreshTimer);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach keeps the refresh task from running after the view has left the
        // window.
        stopRefresh();
        super.onDetachedFromWindow();
    }

    /**
     * The order must not be null, and its driver bill and order-server results are used without
     * null checks.
     */
    public void setData(Order order) {
        this.order = order;
        bindOrder();
        bindPayType();
    }

    @OnClick(R.id.checkDetail)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_detail:
                // Rapid repeat taps are dropped. Only paid orders without a fixed price open the
                // payment snapshot, with the order passed as a parcelable extra.
                if (DialogUtils.isFastClick()) {
                    return;
                }
                if (order.isPaid()&&!order.isFixed()) {
                    Intent intent = new Intent(getContext(), PaymentSnapshotActivity.class);
                    intent.putExtra("extra.order.Parcelable", order);
                    getContext().startActivity(intent);
                }
                break;
        }
    }
}
