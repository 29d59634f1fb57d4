/*
 * Rebuilds LocationResult objects from a Parcel through LocationResult's Parcel constructor, and
 * allocates LocationResult arrays.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link LocationResult} Parcel序列化
 */
/* package */ final class OrderExtraCreator implements Parcelable.Creator<LocationResult> {

  @Override
  public LocationResult createFromParcel(Parcel source) {
    return new LocationResult(source);
  }

  @Override
  public LocationResult[] newArray(int size) {
    return new LocationResult[size];
  }

}
