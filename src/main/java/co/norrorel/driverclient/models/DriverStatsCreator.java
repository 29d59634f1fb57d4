/*
 * Rebuilds DriverStats objects from a Parcel through their protected constructor, and allocates
 * DriverStats arrays.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link DriverStats} Parcel序列化
 */
/* package */ final class DriverStatsCreator implements Parcelable.Creator<DriverStats> {
  @Override
  public DriverStats createFromParcel(Parcel source) {
    return new DriverStats(source);
  }

  @Override
  public DriverStats[] newArray(int size) {
    return new DriverStats[size];
  }
}
