/*
 * Holds a city name and city code. It is filled from JSON by fromJson or restored from a Parcel
 * through CityInfoCreator, and the two strings travel in the same order both ways.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市信息
 */
@SuppressWarnings({
    "unused",
    "WeakerAccess",
})
public class CityInfo extends BaseModel {

  public static final Parcelable.Creator<CityInfo> CREATOR = new CityInfoCreator();
  // Both start as empty strings, so a no-arg instance never returns null.
  private String cityName = "", cityCode = "";

  public CityInfo() {
  }

  // Name is read before code, matching writeToParcel.
  protected CityInfo(Parcel in) {
    cityName = in.readString();
    cityCode = in.readString();
  }

  /**
   * 从JSON反序列化提取信息
   *
   * @param obj 数据
   */
  public static CityInfo fromJson(JSONObject obj) throws JSONException {
    CityInfo result = new CityInfo();
    // Both keys are required, because getString throws JSONException if either one is missing.
    result.setCityName(obj.getString("cityName"));
    result.setCityCode(obj.getString("cityCode"));
    return result;
  }

  public String getCityName() {
    return cityName;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public String getCityCode() {
    return cityCode;
  }

  public void setCityCode(String cityCode) {
    this.cityCode = cityCode;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(cityName);
    dest.writeString(cityCode);
  }
}
