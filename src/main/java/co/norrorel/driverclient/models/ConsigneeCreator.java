/*
 * Supplies Android's Parcelable.Creator for Consignee: createFromParcel forwards to the protected
 * Parcel constructor, which is reachable from this package, and newArray allocates an empty typed
 * array of the given size.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

final class ConsigneeCreator implements Parcelable.Creator<Consignee> {
    public Consignee createConsignee(Parcel source) {
        return new Consignee(source);
    }

    public Consignee[] createConsigneeArray(int size) {
        return new Consignee[size];
    }

    @Override
    public Consignee createFromParcel(Parcel source) {
        return createConsignee(source);
    }

    @Override
    public Consignee[] newArray(int size) {
        return createConsigneeArray(size);
    }
}
