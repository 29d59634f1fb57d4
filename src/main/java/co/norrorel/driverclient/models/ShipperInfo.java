/*
 * A User built from the shipper fields of a JSON object. The address comes from
 * Address.parseShipper, and the name, phone and user ID come from the shipper, shipperPhone and
 * userId keys. It adds no Parcel fields of its own.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public class ShipperInfo extends User {
  public static final Parcelable.Creator<ShipperInfo> CREATOR = new ShipperInfoCreator();

  public ShipperInfo() {
    super();
  }

  protected ShipperInfo(Parcel in) {
    super(in);
  }

  /**
   * 从JSON反序列化提取信息
   * @param obj JSON数据
   * @return {@link ShipperInfo}
   */
  public static ShipperInfo fromJson(JSONObject obj) {
    ShipperInfo result = new ShipperInfo();
    Address place = Address.parseShipper(obj);
    result.setPlace(place);
    // optString returns an empty string for a missing key, which getName then turns into the
    // placeholder.
    String name = obj.optString("shipper");
    result.setName(name);
    String phone = obj.optString("shipperPhone");
    result.setPhone(phone);
    String userID = obj.optString("userId");
    result.setUserID(userID);
    return result;
  }

  @Override
  public String getName() {
    // Shows the placeholder when the name is null or empty, for example when the shipper key was
    // missing.
    return TextUtils.isEmpty(name) ? "(未填写)" : name;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }
}
