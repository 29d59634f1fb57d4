/*
 * Holds a driver's position as longitude and latitude, together with grab, order and reject
 * counts. Values are set one at a time through setters, and the object moves between components as
 * a Parcelable.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 司机定位状态
 */
public class DriverStats extends BaseModel {
  @SuppressWarnings("unused")
  public static final Parcelable.Creator<DriverStats> CREATOR = new DriverStatsCreator();
  // 经纬度
  private double longitude = 0.0, latitude = 0.0;
  /**
   * A fresh instance reports zero counts and the position 0.0, 0.0 until the setters run.
   */
  private int grabCount = 0, orderCount = 0, rejectCount = 0;

  public DriverStats() {
  }

  /**
   * The Parcel holds two doubles and then three ints; reading out of order would put values into
   * the wrong fields.
   */
  protected DriverStats(Parcel in) {
    longitude = in.readDouble();
    latitude = in.readDouble();
    grabCount = in.readInt();
    orderCount = in.readInt();
    rejectCount = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Mirrors the Parcel constructor: longitude, latitude, grab, order, reject.
    dest.writeDouble(longitude);
    dest.writeDouble(latitude);
    dest.writeInt(grabCount);
    dest.writeInt(orderCount);
    dest.writeInt(rejectCount);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getGrabCount() {
    return grabCount;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setGrabCount(int grabCount) {
    this.grabCount = grabCount;
  }

  public double getLatitude() {
    return latitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setOrderCount(int orderCount) {
    this.orderCount = orderCount;
  }

  public double getLongitude() {
    return longitude;
  }

  public void setRejectCount(int rejectCount) {
    this.rejectCount = rejectCount;
  }

  public int getOrderCount() {
    return orderCount;
  }

  public int getRejectCount() {
    return rejectCount;
  }
}
