package co.norrorel.driverclient.modules.home;

import android.support.annotation.NonNull;

import co.norrorel.driverclient.data.OrderCache;
import co.norrorel.driverclient.data.PendingOrderList;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.utils.LocationUtils;

import java.util.ArrayList;

class OrderListCallback extends ProgressListenerAdapter<ArrayList<Order>> {
    final HomePresenter presenter;

    OrderListCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onFailure(Throwable t, @NonNull Response<ArrayList<Order>> response) {
        presenter.view.hideInProgressOrder();
    }

    @Override public void onSuccess(@NonNull ArrayList<Order> orders, @NonNull Response<ArrayList<Order>> response) {
        OrderCache.replaceOrders(orders);
        LocationUtils.refreshLocation();
        if (orders.size() > 0) {
            presenter.view.showInProgressCount(orders.size());
        } else {
            presenter.view.hideInProgressOrder();
        }
        for (Order order : orders){
            if (order.getOrderStatus() == 2 && order.getDriverAck() == 1)
                PendingOrderList.addOrderIfAbsent(order);
        }
    }
}
