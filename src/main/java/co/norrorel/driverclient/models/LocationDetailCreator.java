/*
 * Rebuilds LocationDetail objects from a Parcel through their protected constructor, and allocates
 * LocationDetail arrays.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地址信息创建器
 */
final class LocationDetailCreator implements Parcelable.Creator<LocationDetail> {
  @Override
  public LocationDetail createFromParcel(Parcel source) {
    return new LocationDetail(source);
  }

  @Override
  public LocationDetail[] newArray(int size) {
    return new LocationDetail[size];
  }
}
