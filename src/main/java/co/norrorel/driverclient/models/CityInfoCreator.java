/*
 * Parcelable creator that Android calls to unparcel CityInfo values; createFromParcel leaves all
 * field reading to CityInfo's Parcel constructor.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市信息创建器
 */
final class CityInfoCreator implements Parcelable.Creator<CityInfo> {
    /**
     * Rebuilds CityInfo from the parcel.
     */
    @Override
    public CityInfo createFromParcel(Parcel source) {
        // That constructor must read values in the same order they were written into the parcel.
        return new CityInfo(source);
    }

    /**
     * Null-filled array.
     */
    @Override
    public CityInfo[] newArray(int size) {
        return new CityInfo[size];
    }
}
