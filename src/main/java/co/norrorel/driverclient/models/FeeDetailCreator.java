/*
 * Supplies Android's Parcelable.Creator for FeeDetail: createFromParcel forwards to the protected
 * Parcel constructor, which is reachable from this package, and newArray allocates an empty typed
 * array of the given size.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

final class FeeDetailCreator implements Parcelable.Creator<FeeDetail> {
    public FeeDetail createFeeDetail(Parcel source) {
        return new FeeDetail(source);
    }

    public FeeDetail[] createFeeDetailArray(int size) {
        return new FeeDetail[size];
    }

    @Override
    public FeeDetail createFromParcel(Parcel source) {
        return createFeeDetail(source);
    }

    @Override
    public FeeDetail[] newArray(int size) {
        return createFeeDetailArray(size);
    }
}
