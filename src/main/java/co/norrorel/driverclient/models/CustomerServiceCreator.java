/*
 * Rebuilds CustomerService objects from a Parcel through their protected constructor, and
 * allocates CustomerService arrays.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link CustomerService} Parcel序列化
 */
/* package */ final class CustomerServiceCreator implements Parcelable.Creator<CustomerService> {

  @Override
  public CustomerService createFromParcel(Parcel source) {
    return new CustomerService(source);
  }

  @Override
  public CustomerService[] newArray(int size) {
    return new CustomerService[size];
  }
}
