/*
 * Holds a single free-text address string. It is filled from JSON by fromJson or restored from a
 * Parcel through LocationDetailCreator.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址详细信息
 */
public class LocationDetail extends BaseModel {
  @SuppressWarnings("unused")
  public static final Parcelable.Creator<LocationDetail> CREATOR = new LocationDetailCreator();
  /**
   * Starts as an empty string, so a no-arg instance never returns null.
   */
  private String locationDetail = "";

  public LocationDetail() {
  }

  /**
   * The only value in the Parcel, which writeToParcel writes.
   */
  protected LocationDetail(Parcel in) {
    locationDetail = in.readString();
  }

  /**
   * 从JSON反序列化提取信息
   *
   * @param obj 数据
   */
  public static LocationDetail fromJson(JSONObject obj) throws JSONException {
    LocationDetail result = new LocationDetail();
    // The key is required, because getString throws JSONException when it is missing.
    result.setLocationDetail(obj.getString("locationDetail"));
    return result;
  }

  public String getLocationDetail() {
    return locationDetail;
  }

  public void setLocationDetail(String locationDetail) {
    this.locationDetail = locationDetail;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(locationDetail);
  }
}
