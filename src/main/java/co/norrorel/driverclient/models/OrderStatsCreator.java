/*
 * Rebuilds OrderStats objects from a Parcel through their protected constructor, and allocates
 * OrderStats arrays.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link OrderStats} Parcel序列化
 */
/* package */ final class OrderStatsCreator implements Parcelable.Creator<OrderStats> {

  @Override
  public OrderStats createFromParcel(Parcel source) {
    return new OrderStats(source);
  }

  @Override
  public OrderStats[] newArray(int size) {
    return new OrderStats[size];
  }

}
