/*
 * Extra order options (moving, upstairs, counting) with their counts and extra price, read from
 * JSON and parcelable. fromJson turns nonzero ints into booleans. The Parcel pair stores those
 * booleans as single bytes, 1 or 0, and both sides must keep the same field order.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 用于订单额外信息
 */
public class OrderAddition implements Parcelable {

    private int id;
    private int orderId;
    private boolean isMove = false;//搬运
    private boolean isUpstairs = false;//上楼
    private boolean isCheck = false;//清点
    /**
     * The counts are stored independently of their flags; nothing here ties a count to whether its
     * flag is set.
     */
    private int upstairsNum = 0;
    private int checkNum = 0;
    private double extraPrice = 0.0;//额外价格
    /**
     * Stays null on a bare constructor; fromJson sets at least "".
     */
    private String remarks;

    public static final Creator<OrderAddition> CREATOR = new OrderAdditionCreator();

    public OrderAddition() {
        super();
    }

    protected OrderAddition(Parcel in) {
        this.id = in.readInt();
        this.orderId = in.readInt();
        // Any nonzero byte reads as true, mirroring the 1 or 0 that writeToParcel writes.
        this.isMove = in.readByte() != 0;
        this.isUpstairs = in.readByte() != 0;
        this.isCheck = in.readByte() != 0;
        this.upstairsNum = in.readInt();
        this.checkNum = in.readInt();
        this.extraPrice = in.readDouble();
        this.remarks = in.readString();
    }

    /**
     * Missing keys give 0 for ints, false for flags, "" for remarks and NaN for extraPrice, since
     * optDouble without a default returns NaN; an isMove of 2 still reads as true.
     */
    public static OrderAddition fromJson(JSONObject object) {
        OrderAddition extra = new OrderAddition();
        extra.id = object.optInt("id");
        extra.orderId = object.optInt("orderId");
        extra.isMove = object.optInt("isMove") != 0;
        extra.isUpstairs = object.optInt("isUpstairs") != 0;
        extra.isCheck = object.optInt("isCheck") != 0;
        extra.upstairsNum = object.optInt("upstairsNum");
        extra.checkNum = object.optInt("checkNum");
        extra.extraPrice = object.optDouble("extraPrice");
        extra.remarks = object.optString("remarks", "");
        return extra;
    }

    public boolean isMove() {
        return isMove;
    }

    public boolean isUpstairs() {
        return isUpstairs;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public int getUpstairsNum() {
        return upstairsNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCheckNum() {
        return checkNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.orderId);
        dest.writeByte(isMove ? (byte) 1 : (byte) 0);
        dest.writeByte(isUpstairs ? (byte) 1 : (byte) 0);
        dest.writeByte(isCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.upstairsNum);
        dest.writeInt(this.checkNum);
        dest.writeDouble(this.extraPrice);
        dest.writeString(this.remarks);
    }

}
