/*
 * Rebuilds VehicleType objects from a Parcel through their protected constructor, and allocates
 * VehicleType arrays.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车型信息创建器
 */
final class VehicleTypeCreator implements Parcelable.Creator<VehicleType> {
    @Override
    public VehicleType createFromParcel(Parcel source) {
        return new VehicleType(source);
    }

    @Override
    public VehicleType[] newArray(int size) {
        return new VehicleType[size];
    }
}
