/*
 * Rebuilds ShipperInfo objects from a Parcel through their protected constructor, and allocates
 * ShipperInfo arrays.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link ShipperInfo} Parcel序列化
 */
/* package */ final class ShipperInfoCreator implements Parcelable.Creator<ShipperInfo> {

  @Override
  public ShipperInfo createFromParcel(Parcel source) {
    return new ShipperInfo(source);
  }

  @Override
  public ShipperInfo[] newArray(int size) {
    return new ShipperInfo[size];
  }

}
