/*
 * Factory behind RecordBundle.CREATOR. The raw Parcelable.Creator methods forward to typed
 * helpers, which either call the package-level Parcel constructor or allocate a RecordBundle array
 * of the requested size.
 */
package co.norrorel.driverclient.modules.record.fragment.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RecordBundleCreator implements Parcelable.Creator {

    public RecordBundle createRecord(Parcel in) {
        return new RecordBundle(in);
    }

    public RecordBundle[] newRecordArray(int size) {
        return new RecordBundle[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createRecord(source);
    }

    @Override
    public Object[] newArray(int size) {
        // This returns a RecordBundle[] rather than an Object[], so the array has the element type
        // that callers expect.
        return newRecordArray(size);
    }
}
