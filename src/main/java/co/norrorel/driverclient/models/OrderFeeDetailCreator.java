/*
 * Rebuilds OrderFeeDetail objects from a Parcel through their protected constructor, and allocates
 * OrderFeeDetail arrays.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link OrderFeeDetail} Parcel序列化
 */
final class OrderFeeDetailCreator implements Parcelable.Creator<OrderFeeDetail> {

  @Override
  public OrderFeeDetail createFromParcel(Parcel source) {
    return new OrderFeeDetail(source);
  }

  @Override
  public OrderFeeDetail[] newArray(int size) {
    return new OrderFeeDetail[size];
  }

}
