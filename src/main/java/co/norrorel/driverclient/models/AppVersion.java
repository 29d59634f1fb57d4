/*
 * Holds one app release's version name, version code, update text, download URL, forced-update
 * flag and size. An instance is built either from a JSON object by fromJson or from a Parcel by
 * AppVersionCreator through the protected constructor. writeToParcel and the Parcel constructor
 * handle the same six fields in the same order, because a Parcel stores no field names.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本信息
 */

public class AppVersion extends BaseModel {

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<AppVersion> CREATOR = new AppVersionCreator();
  /**
   * These defaults matter only for the no-arg constructor, since fromJson and the Parcel
   * constructor both overwrite all six fields.
   */
  private String versionName = "0.0", updateInfo = "", url = "";
  private int versionCode = 1;
  private boolean forceUpdate = false;
  private long size = 1;

  public AppVersion() {
  }

  /**
   * Reads name, code, update text, URL, flag, then size; any change here must be mirrored in
   * writeToParcel.
   */
  protected AppVersion(Parcel in) {
    versionName = in.readString();
    versionCode = in.readInt();
    updateInfo = in.readString();
    url = in.readString();
    // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
    forceUpdate = in.readByte() != 0;
    size = in.readLong();
  }

  /**
   * 从JSON反序列化提取信息
   *
   * @param obj 数据
   */
  public static AppVersion fromJson(JSONObject obj) throws JSONException {
    AppVersion result = new AppVersion();
    // getString and getInt throw JSONException when url, versionCode or versionName is missing, so
    // those three keys are required.
    result.setUrl(obj.getString("url"));
    result.setVersionCode(obj.getInt("versionCode"));
    result.setVersionName(obj.getString("versionName"));
    // optString returns an empty string for a missing key, so updateInfo is never null after
    // fromJson.
    result.setUpdateInfo(obj.optString("updateInfo"));
    result.setForceUpdate(obj.optBoolean("isForceUpdate", false));
    // A missing size gives -1, not the field default of 1; the int is widened to long by setSize.
    result.setSize(obj.optInt("size", -1));
    return result;
  }

  /**
   * 下载链接
   */
  public String getUrl() {
    return url;
  }

  public void setVersionCode(int versionCode) {
    this.versionCode = versionCode;
  }

  public void setSize(long size) {
    this.size = size;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * 是否强制更新版本
   */
  public void setForceUpdate(boolean forceUpdate) {
    this.forceUpdate = forceUpdate;
  }

  public String getVersionName() {
    return versionName;
  }

  /**
   * 版本名
   */
  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }

  public int getVersionCode() {
    return versionCode;
  }

  public void setUpdateInfo(String updateInfo) {
    this.updateInfo = updateInfo;
  }

  public String getUpdateInfo() {
    return updateInfo;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public boolean isForceUpdate() {
    return forceUpdate;
  }

  public long getSize() {
    return size;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order must match the Parcel constructor exactly.
    dest.writeString(versionName);
    dest.writeInt(versionCode);
    dest.writeString(updateInfo);
    dest.writeString(url);
    dest.writeByte(forceUpdate ? (byte) 1 : (byte) 0);
    dest.writeLong(size);
  }
}
