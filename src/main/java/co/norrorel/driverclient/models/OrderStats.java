/*
 * Holds a time value, an option value and reject, grab and order counts. They are read from a JSON
 * object with short keys and carried between components as a Parcelable.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 当前司机状态
 */
@SuppressWarnings("WeakerAccess")
public class OrderStats extends BaseModel {

  public static final Parcelable.Creator<OrderStats> CREATOR = new OrderStatsCreator();
  private double
    // 创造时间
    createTime = 0.0,
    option = 0.0;
  private int rejectCount = 0,
    grabCount = 0,
    orderCount = 0;

  public OrderStats() {
    super();
  }

  /**
   * Two doubles and then three ints, in the same order writeToParcel uses.
   */
  protected OrderStats(Parcel in) {
    createTime = in.readDouble();
    option = in.readDouble();
    rejectCount = in.readInt();
    grabCount = in.readInt();
    orderCount = in.readInt();
  }

  public static OrderStats fromJson(JSONObject data) {
    OrderStats result = new OrderStats();
    // optDouble without a fallback gives NaN when ctime or otion is missing, while the three
    // counts fall back to 0.
    result.createTime = data.optDouble("ctime");
    result.option = data.optDouble("otion");
    result.grabCount = data.optInt("g_num", 0);
    result.orderCount = data.optInt("o_num", 0);
    result.rejectCount = data.optInt("r_num", 0);
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public double getCreateTime() {
    return createTime;
  }

  public int getGrabCount() {
    return grabCount;
  }

  public int getOrderCount() {
    return orderCount;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Mirrors the Parcel constructor: time, option, reject, grab, order.
    dest.writeDouble(createTime);
    dest.writeDouble(option);
    dest.writeInt(rejectCount);
    dest.writeInt(grabCount);
    dest.writeInt(orderCount);
  }
}
