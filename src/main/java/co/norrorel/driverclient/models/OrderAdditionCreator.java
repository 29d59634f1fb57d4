/*
 * Creates OrderAddition objects from a Parcel via its protected constructor, and typed arrays of
 * the given size.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderAdditionCreator implements Parcelable.Creator {
    @Override
    public OrderAddition createFromParcel(Parcel source) {
        return new OrderAddition(source);
    }

    @Override
    public OrderAddition[] newArray(int size) {
        return new OrderAddition[size];
    }
}
