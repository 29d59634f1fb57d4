/*
 * A concrete fee breakdown that adds a discount amount and a deduction amount to the FeeBase
 * fields. fromJson fills every field from a JSON object and does not throw. Its Parcel format is
 * the FeeBase block followed by these two doubles.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class OrderFeeDetail extends FeeBase {

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<OrderFeeDetail> CREATOR = new OrderFeeDetailCreator();
  private double discountFee, deductionFee;
  public OrderFeeDetail() {
    super();
  }

  /**
   * super(in) has to run first because the FeeBase values come first in the stream; the two extra
   * amounts are then read in the order writeToParcel adds them.
   */
  protected OrderFeeDetail(Parcel in) {
    super(in);
    discountFee = in.readDouble();
    deductionFee = in.readDouble();
  }

  /**
   * 从JSON数据中反序列化提取信息
   *
   * @param obj JSON数据
   */
  public static OrderFeeDetail fromJson(JSONObject obj) {
    OrderFeeDetail result = new OrderFeeDetail();
    // optString gives an empty string for a missing key, so after fromJson the IDs are empty
    // rather than null, unlike on a fresh instance.
    result.setId(obj.optString("id"));
    result.setOrderId(obj.optString("orderId"));
    result.setUserId(obj.optString("userId"));
    result.setDriverId(obj.optString("driverId"));

    // optDouble parses a numeric string such as "12.5", while a missing key or a non-numeric value
    // gives the 0.0 fallback.
    result.setStartingFee(obj.optDouble("startingFee", 0.0));
    result.setDistanceFee(obj.optDouble("distanceFee", 0.0));
    result.setLongDistanceFee(obj.optDouble("longDistanceFee", 0.0));
    result.setNightFee(obj.optDouble("nightFee", 0.0));
    result.setWaitingFee(obj.optDouble("waitingFee", 0.0));
    result.setDiscountFee(obj.optDouble("discountFee", 0.0));

    // The keys are read in a different order from the Parcel layout, which is harmless here
    // because each setter targets its own field.
    result.setDeductionFee(obj.optDouble("deductionFee", 0.0));
    result.setOrderFee(obj.optDouble("orderFee", 0.0));
    result.setUserFee(obj.optDouble("userFee", 0.0));
    result.setVolumeDiscountFee(obj.optDouble("volumeDiscountFee", 0.0));
    result.setDischargeFee(obj.optDouble("dischargeFee", 0.0));

    result.setExtraCarryFee(obj.optDouble("extraCarryFee", 0.0));
    result.setExtraCheckFee(obj.optDouble("extraCheckFee", 0.0));
    result.setExtraClimbFee(obj.optDouble("extraClimbFee", 0.0));
    result.setExtraTaxFreeFee(obj.optDouble("extraTaxFreeFee", 0.0));

    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public double getDeductionFee() {
    return deductionFee;
  }

  public void setDiscountFee(double discountFee) {
    this.discountFee = discountFee;
  }

  public void setDeductionFee(double deductionFee) {
    this.deductionFee = deductionFee;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The parent block is written first, so the Parcel constructor can read it back with
    // super(in).
    super.writeToParcel(dest, flags);
    dest.writeDouble(discountFee);
    dest.writeDouble(deductionFee);
  }
}
