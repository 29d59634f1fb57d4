/*
 * Supplies Android's Parcelable.Creator for DailyStats: createFromParcel forwards to the protected
 * Parcel constructor, which is reachable from this package, and newArray allocates an empty typed
 * array of the given size.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

final class DailyStatsCreator implements Parcelable.Creator<DailyStats> {
    public DailyStats createDailyStats(Parcel source) {
        return new DailyStats(source);
    }

    public DailyStats[] createDailyStatsArray(int size) {
        return new DailyStats[size];
    }

    @Override
    public DailyStats createFromParcel(Parcel source) {
        return createDailyStats(source);
    }

    @Override
    public DailyStats[] newArray(int size) {
        return createDailyStatsArray(size);
    }
}
