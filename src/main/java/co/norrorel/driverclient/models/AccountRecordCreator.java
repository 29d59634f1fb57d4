/*
 * Supplies Android's Parcelable.Creator for AccountRecord: createFromParcel rebuilds one record
 * through its protected Parcel constructor, which is reachable because both classes share a
 * package, and newArray allocates an empty typed array.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountRecordCreator implements Parcelable.Creator<AccountRecord> {
    public AccountRecord createAccountRecord(Parcel source) {
        return new AccountRecord(source);
    }

    public AccountRecord[] createAccountRecordArray(int size) {
        return new AccountRecord[size];
    }

    @Override
    public AccountRecord createFromParcel(Parcel source) {
        return createAccountRecord(source);
    }

    @Override
    public AccountRecord[] newArray(int size) {
        return createAccountRecordArray(size);
    }
}
