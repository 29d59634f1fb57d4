/*
 * Holds a vehicle name and a numeric vehicle type code, filled from JSON or restored from a
 * Parcel. The static getTypeLabel maps a code to a display label without needing an instance.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型信息
 */
@SuppressWarnings({
    "unused",
    "WeakerAccess",
})
public class VehicleType extends BaseModel {

  public static final Parcelable.Creator<VehicleType> CREATOR = new VehicleTypeCreator();
  private String vehicleName = "";
  // -1 matches no case in getTypeLabel, so an instance whose type was never set gets the
  // unknown-type label.
  private int vehicleType = -1;

  public VehicleType() {
  }

  // Name first, then code, matching writeToParcel.
  protected VehicleType(Parcel in) {
    vehicleName = in.readString();
    vehicleType = in.readInt();
  }

  /**
   * 从JSON反序列化提取信息
   *
   * @param obj 数据
   */
  public static VehicleType fromJson(JSONObject obj) throws JSONException {
    VehicleType result = new VehicleType();
    // Both keys are required, because getString and getInt throw JSONException when either is
    // missing.
    result.setVehicleName(obj.getString("vehicleName"));
    result.setVehicleType(obj.getInt("vehicleType"));
    return result;
  }

  /**
   * 车型编号对应的名称
   */
  public static String getTypeLabel(int type) {
    // Any code other than the ten listed ones, such as 0, 4, 5 or -1, keeps this unknown-type
    // label.
    String label = "未知类型";
    switch (type) {
      case 1:
        label = "三轮";
        break;
      case 2:
        label = "面包";
        break;
      case 3:
        label = "金杯";
        break;
      case 6:
        label = "货车";
        break;
      case 31:
        label = "依维柯";
        break;
      case 41:
        label = "厢货";
        break;
      case 42:
        label = "大厢货";
        break;
      case 51:
        label = "微型平板";
        break;
      case 52:
        label = "小型平板";
        break;
      case 53:
        label = "标准平板";
        break;
    }
    return label;
  }

  public String getVehicleName() {
    return vehicleName;
  }

  public void setVehicleName(String vehicleName) {
    this.vehicleName = vehicleName;
  }

  public int getVehicleType() {
    return vehicleType;
  }

  public void setVehicleType(int vehicleType) {
    this.vehicleType = vehicleType;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order must match the Parcel constructor.
    dest.writeString(vehicleName);
    dest.writeInt(vehicleType);
  }
}
