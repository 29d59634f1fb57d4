/*
 * Parcelable holder that carries an OrderStats record together with a list of arbitrary items
 * between Android components. writeToParcel writes the record and then the list, and the Parcel
 * constructor reads them back in that same order. The platform uses CREATOR, built by
 * RecordBundleCreator, to rebuild instances.
 */
package co.norrorel.driverclient.modules.record.fragment.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.norrorel.driverclient.models.OrderStats;

import java.util.ArrayList;

public class RecordBundle implements Parcelable {
    OrderStats record;
    ArrayList<Object> items;

    public static final Parcelable.Creator<RecordBundle> CREATOR = new RecordBundleCreator();

    public RecordBundle() { }

    protected RecordBundle(Parcel in) {
        record = in.readParcelable(OrderStats.class.getClassLoader());
        // The list is created before readList is called, because readList fills an existing list
        // rather than returning one.
        items = new ArrayList<>();
        in.readList(items, RecordBundle.class.getClassLoader());
    }

    public OrderStats getRecord() {
        return record;
    }

    public void setRecord(OrderStats record) {
        this.record = record;
    }

    public void setItems(ArrayList<Object> items) {
        this.items = items;
    }

    public ArrayList<Object> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(record, flags);
        // Each element must be a type that Parcel.writeList can write, such as a String, a number
        // or a Parcelable; any other type makes the write fail.
        dest.writeList(items);
    }
}
