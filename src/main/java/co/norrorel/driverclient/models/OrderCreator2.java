/*
 * Creates Order instances for Android's Parcelable mechanism: createFromParcel passes the Parcel
 * to Order's protected constructor, and newArray allocates an empty array.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderCreator2 implements Parcelable.Creator<Order> {

    @Override
    public Order createFromParcel(Parcel source) {
        return createOrder(source);
    }

    @Override
    public Order[] newArray(int size) {
        return createOrderArray(size);
    }

    public Order createOrder(Parcel source) {
        return new Order(source);
    }

    public Order[] createOrderArray(int count) {
        return new Order[count];
    }
}
