/*
 * Supplies Android's Parcelable.Creator for SystemMessage: createFromParcel forwards to the
 * protected Parcel constructor, which is reachable because both classes share a package, and
 * newArray allocates an empty typed array.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

final class SystemMessageCreator implements Parcelable.Creator<SystemMessage> {
    public SystemMessage createSystemMessage(Parcel source) {
        return new SystemMessage(source);
    }

    public SystemMessage[] createSystemMessageArray(int size) {
        return new SystemMessage[size];
    }

    @Override
    public SystemMessage createFromParcel(Parcel source) {
        return createSystemMessage(source);
    }

    @Override
    public SystemMessage[] newArray(int size) {
        return createSystemMessageArray(size);
    }
}
