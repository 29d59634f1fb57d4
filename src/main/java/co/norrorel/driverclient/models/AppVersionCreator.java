/*
 * Rebuilds AppVersion objects from a Parcel through their protected constructor, and allocates
 * AppVersion arrays for the Parcelable machinery.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link AppVersion} Parcel序列化
 */
/* package */ final class AppVersionCreator implements Parcelable.Creator<AppVersion> {
  @Override
  public AppVersion createFromParcel(Parcel source) {
    return new AppVersion(source);
  }

  @Override
  public AppVersion[] newArray(int size) {
    return new AppVersion[size];
  }
}
