/*
 * Receives the pending-order list requested by App.loadData. On success it replaces the cached
 * orders with the list and then refreshes location. A failure is ignored and leaves the cache
 * unchanged.
 */
package co.norrorel.driverclient;

import android.support.annotation.NonNull;

import co.norrorel.driverclient.data.OrderCache;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.utils.LocationUtils;

import java.util.ArrayList;

final class ListCallback extends ProgressListenerAdapter<ArrayList<Order>> {
    @Override
    public void onFailure(Throwable error, @NonNull Response<ArrayList<Order>> response) {
    }

    @Override
    public void onSuccess(@NonNull ArrayList<Order> data, @NonNull Response<ArrayList<Order>> response) {
        OrderCache.replaceOrders(data);
        LocationUtils.refreshLocation();
    }
}
