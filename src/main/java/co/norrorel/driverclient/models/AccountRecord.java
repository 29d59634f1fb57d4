/*
 * Holds one payment or balance-change record for the driver, built either from a server JSON
 * object by fromJson or from a Parcel by the protected constructor that CREATOR reaches.
 * writeToParcel and the Parcel constructor move the same fifteen fields in the same order, so the
 * two must always be changed together. Only some fields have getters; the rest are carried through
 * the Parcel without being read in this class.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Model of a payment record. Contains all data of every payment record.
 *
 */
public class AccountRecord extends BaseModel {

    /**
     * Android finds this static field by its exact name when rebuilding records from a Parcel; the
     * actual work is handed to AccountRecordCreator.
     */
    public static final Parcelable.Creator<AccountRecord> CREATOR = new AccountRecordCreator();

    private String id;
    private String driverId;

    // 订单id
    private int orderId;
    // 订单号
    private String orderNo;

    // 金额
    private double moneyValue;
    // 类型
    private int direction;

    // 余额
    private double balance;

    private int payType;

    // 备注，作为描述
    private String remark;

    // 交易时间
    private String createTime;

    // 更新时间
    private String updateTime;

    // 流水号
    private String accountNo;


    // 账户类型
    private int accountType;

    // 账户名称
    private String accountName;

    /**
     * fromJson never sets this, so a record parsed from JSON holds 0 here; another value can only
     * arrive through a Parcel.
     */
    private int extraCount;

    public AccountRecord() {
        super();
    }

    /**
     * A Parcel has no field names, so values must be read in exactly the order writeToParcel wrote
     * them; reordering or adding a field on one side only shifts every later value.
     */
    protected AccountRecord(Parcel in) {
        id = in.readString();
        driverId = in.readString();
        orderId = in.readInt();
        orderNo = in.readString();
        moneyValue = in.readDouble();
        direction = in.readInt();
        balance = in.readDouble();
        payType = in.readInt();
        remark = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        accountNo = in.readString();
        accountType = in.readInt();
        accountName = in.readString();
        extraCount = in.readInt();
    }

    /**
     * Missing string keys come back from optString as empty strings, not null. A missing orderId
     * becomes -1, so "no order" can be told apart from a real id. direction, payType and
     * accountType fall back to optInt's default of 0, and the explicit 0 on the two doubles keeps
     * a missing amount from becoming NaN.
     */
    public static AccountRecord fromJson(JSONObject object) {
        AccountRecord record = new AccountRecord();
        record.id = object.optString("id");
        record.driverId = object.optString("driverId");
        record.orderId = object.optInt("orderId",-1);
        record.orderNo =  object.optString("orderNo");
        record.moneyValue =  object.optDouble("moneyValue",0);
        record.direction = object.optInt("direction");
        record.balance = object.optDouble("balance",0);
        record.payType = object.optInt("payType");
        record.remark = object.optString("remark");
        record.createTime = object.optString("createTime");
        record.updateTime = object.optString("updateTime");
        record.accountNo = object.optString("accountNo");
        record.accountType = object.optInt("accountType");
        record.accountName = object.optString("accountName");
        return record;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getMoneyValue() {
        return moneyValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDirection() {
        return direction;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * extraCount is written last, after accountName; a new field belongs at the end here and at
     * the same place in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(driverId);
        dest.writeInt(orderId);
        dest.writeString(orderNo);
        dest.writeDouble(moneyValue);
        dest.writeInt(direction);
        dest.writeDouble(balance);
        dest.writeInt(payType);
        dest.writeString(remark);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(accountNo);
        dest.writeInt(accountType);
        dest.writeString(accountName);
        dest.writeInt(extraCount);
    }

}
