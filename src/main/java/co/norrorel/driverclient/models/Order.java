/*
 * Holds one delivery order for the driver app. fromJson builds it from server JSON, writeToParcel
 * and the Parcel constructor carry it between screens, and launchActivity picks the screen to open
 * from its status, pay type and paid flag. The text builders read the shipper, the last consignee
 * and the fee details to compose a one-line summary, which is also kept in the description field.
 * The Parcel constructor and writeToParcel must keep exactly the same field order, because Parcel
 * values are read back by position. After a local change, saveAndPostUpdate stores the order in
 * OrderCache and then posts an OrderModifiedEvent.
 */
package co.norrorel.driverclient.models;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.data.OrderCache;
import co.norrorel.driverclient.data.WayPointStore;
import co.norrorel.driverclient.events.OrderModifiedEvent;
import co.norrorel.driverclient.modules.grab.GrabOrderActivity;
import co.norrorel.driverclient.modules.pay.PayActivity;
import co.norrorel.driverclient.modules.shipping.ShippingOrderActivity;
import co.norrorel.driverclient.utils.DateUtils;
import co.norrorel.driverclient.utils.LocationUtils;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.driverclient.views.activities.OrderSnapshotActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单类
 */
public class Order extends BaseModel {

    /**
     * These defaults hold only for a bare new Order. fromJson overwrites the status, pay type and
     * order type with optInt, which gives 0 for a missing key, and 0 matches none of the
     * constants.
     */
    private int orderStatus = ORDER_STATUS_WAITING;
    private int payType = PAY_CASH;
    private int vehicleType;
    private int orderType = TYPE_ONLINE;

    public int getOrderId() {
        return orderId;
    }

    private int orderId;
    private String orderNo;
    private String createTime;
    private String updateTime;

    public String getOrderRemark() {
        return orderRemark;
    }

    private String orderRemark;

    public int getDriverAck() {
        return driverAck;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    private String cityCode;
    private double driverScore;
    private double prePrice;
    private double distance;
    /**
     * The 1.0 default only lasts until fromJson runs, because fromJson falls back to 0 when
     * goodsVolume is absent. orderChannel defaults to 1 both here and in fromJson.
     */
    private double goodsVolume = 1.0;
    private boolean claimPaid = false;
    private int orderChannel = 1;

    public boolean isClaimPaid() {
        return claimPaid;
    }

    public int getOrderChannel() {
        return orderChannel;
    }

    private double preDistance;
    private boolean paid;
    private int waitSecond;
    private String description;
    private boolean attachment1;
    private boolean attachment2;
    private boolean attachment3;
    private boolean attachment4;
    private String shipperTime;
    private boolean uploaded;

    /**
     * Lazily creates an empty bill, so callers never get null even when the JSON or Parcel carried
     * no bill.
     */
    @NonNull
    public OrderFeeDetail getBill() {
        if (bill == null) {
            bill = new OrderFeeDetail();
        }
        return bill;
    }

    private OrderFeeDetail bill;

    /**
     * The public constructor sets this to the creation time in milliseconds. The Parcel
     * constructor restores the value that was written instead.
     */
    private long timestamp = 0;
    private Driver driver;
    private ShipperInfo shipper;
    private ArrayList<Consignee> consignees;
    private FeeDetail driverBill;

    public boolean isFixed() {
        return fixed;
    }

    private boolean fixed = false;

    /**
     * Lazily creates an empty OrderAddition so hasAttachment can call isMove without a null check.
     * The created object is then kept and parceled.
     */
    public OrderAddition getOrderServer() {
        if (orderServer == null) {
            orderServer = new OrderAddition();
        }
        return orderServer;
    }

    private OrderAddition orderServer;

    /**
     * A value of 1 changes two things. A grabbed order then opens the grab screen instead of the
     * shipping screen, and buildDescription ends with "请确认订单" instead of "开始抢单".
     */
    private int driverAck = 0;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added, removed or moved
     * on one side only shifts every later read and corrupts the order. Nested objects are read
     * with their own class loader, and a null written for them comes back as null.
     */
    protected Order(Parcel in) {
        timestamp = in.readLong();
        driver = in.readParcelable(Driver.class.getClassLoader());
        shipper = in.readParcelable(ShipperInfo.class.getClassLoader());
        // createTypedArrayList gives null when writeTypedList was given a null list, so consignees
        // can still be null after unparceling.
        consignees = in.createTypedArrayList(Consignee.CREATOR);
        driverBill = in.readParcelable(FeeDetail.class.getClassLoader());
        bill = in.readParcelable(OrderFeeDetail.class.getClassLoader());
        orderStatus = in.readInt();
        payType = in.readInt();
        vehicleType = in.readInt();
        orderType = in.readInt();
        orderChannel = in.readInt();
        orderId = in.readInt();
        orderNo = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        orderRemark = in.readString();
        cityCode = in.readString();
        driverScore = in.readDouble();
        goodsVolume = in.readDouble();
        prePrice = in.readDouble();
        preDistance = in.readDouble();
        distance = in.readDouble();
        // Booleans travel as single bytes: any nonzero byte reads as true, matching the 1/0
        // written.
        claimPaid = in.readByte() != 0;
        paid = in.readByte() != 0;
        waitSecond = in.readInt();
        description = in.readString();
        attachment1 = in.readByte() != 0;
        attachment2 = in.readByte() != 0;
        attachment3 = in.readByte() != 0;
        attachment4 = in.readByte() != 0;
        shipperTime = in.readString();
        uploaded = in.readByte() != 0;
        fixed = in.readByte() != 0;
        driverAck = in.readInt();
        goodsType = in.readInt();
        goodsPrice = in.readString();
        orderServer = in.readParcelable(OrderAddition.class.getClassLoader());
    }

    public void setPreDistance(double preDistance) {
        this.preDistance = preDistance;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Android looks up this field by the name CREATOR. OrderCreator2 turns a Parcel into an Order
     * through the protected constructor.
     */
    public static final Parcelable.Creator<Order> CREATOR = new OrderCreator2();

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Stamps the order with the current time. fromJson uses this constructor, so parsed orders get
     * the parse time.
     */
    public Order() {
        setTimestamp(System.currentTimeMillis());
    }

    /**
     * Maps status to a screen. For example, status 6 with payType 12 opens PayActivity. Status 6
     * with another pay type opens OrderSnapshotActivity if paid, otherwise ShippingOrderActivity.
     * Status 7 opens the snapshot when the pay type is cash or the order is paid. Any status
     * outside 1 to 7, such as the 0 fromJson gives for a missing status, leaves the target null
     * and starts nothing.
     */
    public void launchActivity(Context ctx) {
        Class<? extends Activity> targetActivity = null;
        switch (getOrderStatus()) {
            case ORDER_STATUS_WAITING:
                targetActivity = GrabOrderActivity.class;
                break;
            case ORDER_STATUS_GRABBED:
                if (driverAck == 1) {
                    targetActivity = GrabOrderActivity.class;
                } else {
                    targetActivity = ShippingOrderActivity.class;
                }
                break;
            case ORDER_STATUS_SHIPPING:
            case ORDER_STATUS_CONFIRMED:
            case ORDER_STATUS_DELIVERED:
                targetActivity = ShippingOrderActivity.class;
                break;
            case ORDER_STATUS_DELIVERED_WAIT_PAY:
                if (payType == Order.PAY_CASH) {
                    targetActivity = PayActivity.class;
                } else {
                    if (paid) {
                        targetActivity = OrderSnapshotActivity.class;
                    } else {
                        targetActivity = ShippingOrderActivity.class;
                    }
                }
                break;
            case ORDER_STATUS_DELIVERED_PAY_SUCCESS:
                if (payType == Order.PAY_CASH || paid) {
                    targetActivity = OrderSnapshotActivity.class;
                } else {
                    targetActivity = ShippingOrderActivity.class;
                }
                break;
        }
        if (targetActivity != null) {
            Intent intent = new Intent(ctx, targetActivity);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as a service or the application.
            if (!(ctx instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The whole order goes into the Intent as a Parcelable, so the target screen receives
            // a copy rebuilt through the Parcel constructor, not this instance.
            intent.putExtra(EXTRA_ORDER_OBJECT, this);
            ctx.startActivity(intent);
        }
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public void setOrderServer(OrderAddition orderServer) {
        this.orderServer = orderServer;
    }

    public void setShipper(ShipperInfo shipper) {
        this.shipper = shipper;
    }

    public void setBill(OrderFeeDetail bill) {
        this.bill = bill;
    }

    public void setDriverBill(FeeDetail driverBill) {
        this.driverBill = driverBill;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setConsignees(ArrayList<Consignee> consignees) {
        this.consignees = consignees;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setDriverScore(double driverScore) {
        this.driverScore = driverScore;
    }

    public void setWaitSecond(int waitSecond) {
        this.waitSecond = waitSecond;
    }

    public void setShipperTime(String shipperTime) {
        this.shipperTime = shipperTime;
    }

    public void setAttachment4(boolean attachment4) {
        this.attachment4 = attachment4;
    }

    public boolean isAttachment4() {
        return attachment4;
    }

    public void setGoodsVolume(double goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * Requires a non-null driver. fromJson always sets one, but a Parcel can bring back null. The
     * check is true only when the session's driver name equals the order's driver id, the status
     * is above waiting, and the order is either below status 7 or unpaid. For example, status 7
     * and paid gives false, status 7 and unpaid gives true, and status 1 always gives false.
     */
    public boolean isCurrentDriverOrder() {
        return DriverSession.getDriverName().equals(String.valueOf(getDriver().getUserID()))
                && getOrderStatus() > ORDER_STATUS_WAITING
                && (getOrderStatus() < ORDER_STATUS_DELIVERED_PAY_SUCCESS || !paid);
    }

    /**
     * An online order reads type, price, distance from the driver, route, then the prompt. A
     * preset order puts the formatted shipper time where the distance would be. Any other order
     * type leaves the builder empty, so description becomes an empty string. The result is also
     * stored in description, which is parceled.
     */
    public String buildDescription() {
        StringBuilder builder = new StringBuilder();
        switch (getOrderType()) {
            case TYPE_ONLINE:
                builder.append("即时单，")
                        .append(buildPriceText())
                        .append(getDistanceText())
                        .append("，")
                        .append(buildRouteText())
                        .append(driverAck == 1 ? "请确认订单" : "开始抢单");
                break;
            case TYPE_PRESET:
                builder.append("预约单，")
                       .append(buildPriceText())
                       .append(DateUtils.formatUpcomingTime(getShipperTime()))
                       .append(buildRouteText())
                       .append(driverAck == 1 ? "请确认订单" : "开始抢单");
                break;
        }
        description = builder.toString();
        return description;
    }

    /**
     * Channel 1 shows the prePrice as an estimate. Other channels use the driver bill: a fixed
     * order shows only driverFee as a fixed price. A non-fixed order shows driverFee plus
     * sysAllowance, so a fee of 30 with an allowance of 5 gives 35. Numbers are formatted by
     * StringUtils.formatDecimal.
     */
    private String buildPriceText() {
        if (orderChannel == 1) {
            return "预估" + StringUtils.formatDecimal(getPrePrice(), true) + "元，";
        }
        return isFixed() ?
                ("一口价" + StringUtils.formatDecimal(getDriverBill().getDriverFee(), true) + "元，")
                : ("预估" + StringUtils.formatDecimal(getDriverBill().getDriverFee() + getDriverBill().getSysAllowance(), true) + "元，");
    }

    /**
     * Needs a shipper and at least one consignee, because the destination is the last consignee,
     * read with get(size - 1). The stop count is the number of consignees, so three consignees
     * give "送达3站". The preDistance is appended as a raw double, and it is left out entirely for
     * fixed orders.
     */
    private String buildRouteText() {
        StringBuilder builder = new StringBuilder();
        builder.append("从").append(getShipper().getPlace().getConsignee())
                .append("到").append(getConsignees().get(getConsignees().size() - 1).getPlace().getConsignee())
                .append("，").append("送达").append(getConsignees().size()).append("站")
                .append("，");
        if (!isFixed()) {
            builder.append("全程").append(getPreDistance()).append("公里，");
        }
        return builder.toString();
    }

    public void setPrePrice(double prePrice) {
        this.prePrice = prePrice;
    }

    public double getPrePrice() {
        return prePrice;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public void setAttachment1(boolean attachment1) {
        this.attachment1 = attachment1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Measures from the current location to the shipper's place. At 1 km or more the raw km double
     * is shown. Below that, metres are shown truncated to an int, so 0.4567 km gives 456 metres.
     * Any exception during the lookup yields an empty string, so the summary simply omits the
     * distance.
     */
    public String getDistanceText() {
        String text = "";
        try {
            double km = WayPointStore.toKm(WayPointStore.distanceBetween(
                    LocationUtils.getCurrentPoint(), getShipper().getPlace().getLatLng()));
            if (km >= 1) {
                text = "距您" + km + "公里";
            } else {
                text = "距您" + (int) (km * 1000) + "米";
            }
        } catch (Exception ignored) {}
        return text;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setAttachment2(boolean attachment2) {
        this.attachment2 = attachment2;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayType() {
        return payType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setAttachment3(boolean attachment3) {
        this.attachment3 = attachment3;
    }

    public boolean isPaid() {
        return paid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setClaimPaid(boolean claimPaid) {
        this.claimPaid = claimPaid;
    }

    public void setDriverAck(int driverAck) {
        this.driverAck = driverAck;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    /**
     * Only attachment1 and the move service count here. attachment2 to attachment4 do not affect
     * the result.
     */
    public boolean hasAttachment() {
        return attachment1 || getOrderServer().isMove();
    }

    public void setOrderChannel(int orderChannel) {
        this.orderChannel = orderChannel;
    }

    public boolean isAttachment3() {
        return attachment3;
    }

    public String getShipperTime() {
        return shipperTime;
    }

    @NonNull
    public FeeDetail getDriverBill() {
        if (driverBill == null) {
            driverBill = new FeeDetail();
        }
        return driverBill;
    }

    public double getPreDistance() {
        return preDistance;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public double getGoodsVolume() {
        return goodsVolume;
    }

    /**
     * Returns the shipper first, then the consignees in list order, which fromJson has already
     * sorted by consignee order.
     */
    public ArrayList<User> getAllStops() {
        ArrayList<User> stops = new ArrayList<>();
        stops.add(getShipper());
        stops.addAll(getConsignees());
        return stops;
    }

    /**
     * The shipper is always first and a default customer-service entry is always last. Between
     * them, only consignees whose phone has at least 3 characters are kept. For example, phones
     * "", "12" and "12345" keep only the third consignee.
     */
    public ArrayList<User> getContactStops() {
        ArrayList<User> stops = new ArrayList<>();
        stops.add(getShipper());
        for (int i = 0; i < getConsignees().size(); i++) {
            Consignee consignee = getConsignees().get(i);
            String mobile = consignee.phone;
            if (!TextUtils.isEmpty(mobile) && mobile.length() >= 3) {
                stops.add(consignee);
            }
        }
        stops.add(CustomerService.createDefault());
        return stops;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Synchronized on this order so two threads saving the same order do not interleave the cache
     * write and the post. The cache is updated before the event, so a subscriber that reads
     * OrderCache on the event already finds the new state.
     */
    public synchronized void saveAndPostUpdate() {
        OrderCache.updateOrder(this);
        de.greenrobot.event.EventBus.getDefault().post(new OrderModifiedEvent(this));
    }

    private int goodsType;

    public ShipperInfo getShipper() {
        return shipper;
    }

    public Driver getDriver() {
        return driver;
    }

    public ArrayList<Consignee> getConsignees() {
        return consignees;
    }

    private String goodsPrice;

    /**
     * These values must stay numerically ordered, because isCurrentDriverOrder compares statuses
     * with > and <, not with equality.
     */
    public static final int ORDER_STATUS_WAITING = 1;
    public static final int ORDER_STATUS_GRABBED = 2;
    public static final int ORDER_STATUS_SHIPPING = 3;
    public static final int ORDER_STATUS_CONFIRMED = 4;
    public static final int ORDER_STATUS_DELIVERED = 5;
    public static final int ORDER_STATUS_DELIVERED_WAIT_PAY = 6;
    public static final int ORDER_STATUS_DELIVERED_PAY_SUCCESS = 7;

    /**
     * The only pay type the code checks. launchActivity sends cash orders at status 6 to
     * PayActivity and treats them as settled at status 7 whatever the paid flag says.
     */
    public static final int PAY_CASH = 12;

    public static final int TYPE_ONLINE = 1;
    public static final int TYPE_PRESET = 2;

    public int getOrderType() {
        return orderType;
    }

    /**
     * The Intent extra key under which launchActivity passes the order, so receiving screens must
     * read the same key.
     */
    private static final String EXTRA_ORDER_OBJECT = "extra.order.Parcelable";

    /**
     * Must mirror the Parcel constructor field by field. Null nested objects are written as null
     * and restored as null; the lazy getters then replace bill, driverBill and orderServer with
     * empty objects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeParcelable(driver, flags);
        dest.writeParcelable(shipper, flags);
        dest.writeTypedList(consignees);
        dest.writeParcelable(driverBill, flags);
        dest.writeParcelable(bill, flags);
        dest.writeInt(orderStatus);
        dest.writeInt(payType);
        dest.writeInt(vehicleType);
        dest.writeInt(orderType);
        dest.writeInt(orderChannel);
        dest.writeInt(orderId);
        dest.writeString(orderNo);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(orderRemark);
        dest.writeString(cityCode);
        dest.writeDouble(driverScore);
        dest.writeDouble(goodsVolume);
        dest.writeDouble(prePrice);
        dest.writeDouble(preDistance);
        dest.writeDouble(distance);
        dest.writeByte((byte) (claimPaid ? 1 : 0));
        dest.writeByte((byte) (paid ? 1 : 0));
        dest.writeInt(waitSecond);
        dest.writeString(description);
        dest.writeByte((byte) (attachment1 ? 1 : 0));
        dest.writeByte((byte) (attachment2 ? 1 : 0));
        dest.writeByte((byte) (attachment3 ? 1 : 0));
        dest.writeByte((byte) (attachment4 ? 1 : 0));
        dest.writeString(shipperTime);
        dest.writeByte((byte) (uploaded ? 1 : 0));
        dest.writeByte((byte) (fixed ? 1 : 0));
        dest.writeInt(driverAck);
        dest.writeInt(goodsType);
        dest.writeString(goodsPrice);
        dest.writeParcelable(orderServer, flags);
    }

    /**
     * The orderConsignees key must hold an array, because its length is read without a null check.
     * Each element must be an object, otherwise getJSONObject throws JSONException. The consignees
     * are sorted by consignee order before they are stored, which fixes which stop buildRouteText
     * treats as the last.
     */
    public static Order fromJson(JSONObject jsonObject) throws JSONException {
        Order order = new Order();

        JSONArray consigneesJson = jsonObject.optJSONArray("orderConsignees");
        ArrayList<Consignee> consignees = new ArrayList<>();
        for (int i = 0; i < consigneesJson.length(); i++) {
            JSONObject consigneeJson = consigneesJson.getJSONObject(i);
            consignees.add(Consignee.fromJson(consigneeJson));
        }
        Collections.sort(consignees, new ConsigneeComparator());
        order.setConsignees(consignees);
        order.setShipper(ShipperInfo.fromJson(jsonObject));

        Driver driver = new Driver();
        // Only the driver id is taken from JSON; "0" is used when absent, which the comparison
        // with the session's driver id in isCurrentDriverOrder then sees.
        driver.setUserID(jsonObject.optString("driverId", "0"));
        order.setDriver(driver);

        // driverBill, bill and orderServer are set only when present. When absent, the fields stay
        // null and the lazy getters later supply empty objects.
        JSONObject driverBillJson = jsonObject.optJSONObject("driverBill");
        if (driverBillJson != null)
            order.setDriverBill(FeeDetail.fromJson(driverBillJson));
        JSONObject billJson = jsonObject.optJSONObject("bill");
        if (billJson != null)
            order.setBill(OrderFeeDetail.fromJson(billJson));
        order.setShipperTime(jsonObject.optString("shipperTime"));
        order.setPreDistance(jsonObject.optDouble("preDistance", 0));
        order.setDistance(jsonObject.optDouble("distance", 0));
        order.setPrePrice(jsonObject.optDouble("prePrice", 0));
        order.setVehicleType(jsonObject.optInt("vehicleType"));
        order.setGoodsVolume(jsonObject.optDouble("goodsVolume", 0));
        order.setCreateTime(jsonObject.optString("createTime"));
        order.setUpdateTime(jsonObject.optString("updateTime"));
        order.setCityCode(jsonObject.optString("cityCode"));
        // A missing id becomes -1, so parsed orders without an id can be told apart from the int
        // default 0.
        order.setOrderId(jsonObject.optInt("id", -1));
        order.setOrderChannel(jsonObject.optInt("orderChannel", 1));
        order.setOrderNo(jsonObject.optString("orderNo"));
        order.setPayType(jsonObject.optInt("payType"));
        order.setOrderRemark(jsonObject.optString("orderRemark"));
        // A missing orderStatus or orderType becomes 0. That matches no constant, so
        // launchActivity opens nothing and buildDescription returns an empty string.
        order.setOrderStatus(jsonObject.optInt("orderStatus"));
        order.setOrderType(jsonObject.optInt("orderType"));
        order.setDriverScore(jsonObject.optDouble("driverScore", 0));
        order.setWaitSecond(jsonObject.optInt("waitSecond"));
        // payStatus, claimPaid and isFixed are integer flags: only 1 gives true, and any other
        // value, including a missing key, gives false.
        order.setPaid(jsonObject.optInt("payStatus") == 1);
        order.setClaimPaid(jsonObject.optInt("claimPaid") == 1);
        order.setAttachment1(jsonObject.optBoolean("orderAttch1"));
        order.setAttachment2(jsonObject.optBoolean("orderAttch2"));
        order.setAttachment3(jsonObject.optBoolean("orderAttch3"));
        order.setAttachment4(jsonObject.optBoolean("orderAttch4"));
        order.setUploaded(jsonObject.optBoolean("uploaded"));
        order.setFixed(jsonObject.optInt("isFixed") == 1);
        order.setGoodsType(jsonObject.optInt("goodsType", 0));
        order.setGoodsPrice(jsonObject.optString("goodsPrice", ""));
        order.setDriverAck(jsonObject.optInt("driverAck", 0));
        JSONObject orderServerJson = jsonObject.optJSONObject("orderServer");
        if (orderServerJson != null) {
            OrderAddition orderServer = OrderAddition.fromJson(orderServerJson);
            order.setOrderServer(orderServer);
        }
        return order;
    }
}
