/*
 * Handles one pending-order page. Both outcomes end the refresh spinner and failure shows the
 * reload state. Success advances the page count, adds the orders, and syncs OrderCache with the
 * full adapter list.
 */
package co.norrorel.driverclient.modules.ordermanager;

import android.support.annotation.NonNull;

import co.norrorel.driverclient.data.OrderCache;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

import java.util.ArrayList;

class ActiveOrderCallback extends ProgressListenerAdapter<ArrayList<Order>> {
  final ActiveOrderFragment fragment;
  final int pageSize;

  ActiveOrderCallback(ActiveOrderFragment fragment, int pageSize) {
    this.fragment = fragment;
    this.pageSize = pageSize;
  }

  @Override
  public void onFailure(Throwable t, @NonNull Response<ArrayList<Order>> response) {
    fragment.listView.stopRefresh();
    fragment.loadingView.showReload();
  }

  @Override
  public void onSuccess(@NonNull ArrayList<Order> entities,
      @NonNull Response<ArrayList<Order>> response) {
    fragment.listView.stopRefresh();
    fragment.page++;
    fragment.loadingView.hideAll();
    fragment.adapter.addItems(entities);
    fragment.adapter.notifyDataSetChanged();

    // a full page means more may follow
    fragment.hasMore = entities.size() >= pageSize;
    // With pageSize 50, a reply of 50 orders enables load-more, while 30 disables it.
    fragment.listView.setCanPullToLoadMore(fragment.hasMore);

    // The cache receives every loaded item, not just this page, so it mirrors the list the
    // fragment shows.
    OrderCache.replaceOrders(fragment.adapter.getItems());
  }
}
