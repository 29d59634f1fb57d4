/*
 * Rebuilds AdInfo objects from a Parcel through AdInfo's Parcel constructor, and allocates AdInfo
 * arrays.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link AdInfo} Parcel序列化
 */
final class OrderCreator implements Parcelable.Creator<AdInfo> {

  @Override
  public AdInfo createFromParcel(Parcel source) {
    return new AdInfo(source);
  }

  @Override
  public AdInfo[] newArray(int size) {
    return new AdInfo[size];
  }
}
