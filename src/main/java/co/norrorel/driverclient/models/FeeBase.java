/*
 * Abstract base for order fee breakdowns, made of four ID strings and thirteen fee amounts stored
 * as doubles. Subclasses fill the amounts through setters. They extend the Parcel format by
 * calling this class's Parcel constructor and writeToParcel first, and then handling their own
 * fields. getExtraFeeTotal combines only the four extra charges.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;

/**
 * 费用详单基类
 */
@SuppressWarnings("WeakerAccess")
public abstract class FeeBase extends BaseModel {
  /**
   * On the no-arg constructor these stay null until set; writeString accepts null, and readString
   * returns it as null.
   */
  private String
      // 费用ID
      id,
      // 订单ID
      orderId,
      // 用户ID
      userId,
      // 司机Id
      driverId;
  /**
   * 基础费用
   */
  private double startingFee;
  /**
   * 公里费用
   */
  private double distanceFee;
  /**
   * 远距费费用
   */
  private double longDistanceFee;
  /**
   * 夜间费用
   */
  private double nightFee;
  /**
   * 等待费用
   */
  private double waitingFee;
  /**
   * 大单折扣费用
   */
  private double volumeDiscountFee;
  /**
   * 订单费
   */
  private double orderFee;
  /**
   * 用户支付费
   */
  private double userFee;
  /**
   * 卸货费
   */
  private double dischargeFee;
  /**
   * 上楼费
   */
  private double extraCarryFee;
  /**
   * 核查费
   */
  private double extraCheckFee;
  /**
   * 爬坡费
   */
  private double extraClimbFee;
  /**
   * 免税费
   */
  private double extraTaxFreeFee;

  /**
   * Leaves every amount at 0.0 and every ID at null.
   */
  public FeeBase() {
  }

  /**
   * Reads 4 strings and then 13 doubles in the exact order writeToParcel writes them. A subclass
   * calls this before reading its own fields, so those fields start at the right place in the
   * stream.
   */
  protected FeeBase(Parcel in) {
    id = in.readString();
    orderId = in.readString();
    userId = in.readString();
    driverId = in.readString();

    // The six trip-related amounts, in the same order as in writeToParcel.
    startingFee = in.readDouble();
    distanceFee = in.readDouble();
    longDistanceFee = in.readDouble();
    nightFee = in.readDouble();
    waitingFee = in.readDouble();
    volumeDiscountFee = in.readDouble();

    // The order, user and discharge amounts come next.
    orderFee = in.readDouble();
    userFee = in.readDouble();
    dischargeFee = in.readDouble();

    // The four extra charges come last, which is also the set that getExtraFeeTotal adds up.
    extraCarryFee = in.readDouble();
    extraCheckFee = in.readDouble();
    extraClimbFee = in.readDouble();
    extraTaxFreeFee = in.readDouble();
  }

  /**
   * Adds only the carry, check, climb and tax-free charges; starting, distance, discharge and the
   * other amounts are left out. For example, carry 20, check 0, climb 5.5 and tax-free 1 give
   * 26.5.
   */
  public double getExtraFeeTotal() {
    return extraCarryFee + extraCheckFee + extraClimbFee + extraTaxFreeFee;
  }

  public void setExtraCarryFee(double extra) {
    this.extraCarryFee = extra;
  }

  public void setDriverId(String driverId) {
    this.driverId = driverId;
  }

  public double getStartingFee() {
    return startingFee;
  }

  public void setExtraCheckFee(double extra) {
    this.extraCheckFee = extra;
  }

  public void setId(String id) {
    this.id = id;
  }

  public double getDistanceFee() {
    return distanceFee;
  }

  public void setExtraClimbFee(double extra) {
    this.extraClimbFee = extra;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public double getLongDistanceFee() {
    return longDistanceFee;
  }

  public void setExtraTaxFreeFee(double extra) {
    this.extraTaxFreeFee = extra;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public double getNightFee() {
    return nightFee;
  }

  public void setStartingFee(double startingFee) {
    this.startingFee = startingFee;
  }

  public double getWaitingFee() {
    return waitingFee;
  }

  public void setDistanceFee(double distanceFee) {
    this.distanceFee = distanceFee;
  }

  public double getOrderFee() {
    return orderFee;
  }

  public void setLongDistanceFee(double longDistanceFee) {
    this.longDistanceFee = longDistanceFee;
  }

  public double getUserFee() {
    return userFee;
  }

  public void setNightFee(double nightFee) {
    this.nightFee = nightFee;
  }

  public double getDischargeFee() {
    return dischargeFee;
  }

  public void setWaitingFee(double waitingFee) {
    this.waitingFee = waitingFee;
  }

  public void setOrderFee(double orderFee) {
    this.orderFee = orderFee;
  }

  public void setUserFee(double userFee) {
    this.userFee = userFee;
  }

  public void setVolumeDiscountFee(double v) {
    this.volumeDiscountFee = v;
  }

  public void setDischargeFee(double dischargeFee) {
    this.dischargeFee = dischargeFee;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the same 17 values in the same order as the Parcel constructor reads them, so a new
    // field must go in at the matching position in both.
    dest.writeString(id);
    dest.writeString(orderId);
    dest.writeString(userId);
    dest.writeString(driverId);

    dest.writeDouble(startingFee);
    dest.writeDouble(distanceFee);
    dest.writeDouble(longDistanceFee);
    dest.writeDouble(nightFee);
    dest.writeDouble(waitingFee);
    dest.writeDouble(volumeDiscountFee);

    dest.writeDouble(orderFee);
    dest.writeDouble(userFee);
    dest.writeDouble(dischargeFee);

    dest.writeDouble(extraCarryFee);
    dest.writeDouble(extraCheckFee);
    dest.writeDouble(extraClimbFee);
    dest.writeDouble(extraTaxFreeFee);
  }
}
