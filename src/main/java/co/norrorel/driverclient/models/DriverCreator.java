/*
 * Supplies Android's Parcelable.Creator for Driver: createFromParcel builds a Driver from the
 * Parcel through its Parcel constructor, and newArray allocates an empty typed array of the
 * requested size.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

final class DriverCreator implements Parcelable.Creator<Driver> {
    public Driver createDriver(Parcel source) {
        return new Driver(source);
    }

    public Driver[] createDriverArray(int size) {
        return new Driver[size];
    }

    @Override
    public Driver createFromParcel(Parcel source) {
        return createDriver(source);
    }

    @Override
    public Driver[] newArray(int size) {
        return createDriverArray(size);
    }
}
