/*
 * Handles one finished-order page. Either outcome stops the refresh spinner and failure shows the
 * reload state. Success advances the page count and adds the orders to the adapter without
 * touching any cache.
 */
package co.norrorel.driverclient.modules.ordermanager;

import android.support.annotation.NonNull;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

import java.util.ArrayList;

class FinishedOrderCallback extends ProgressListenerAdapter<ArrayList<Order>> {
  final FinishedOrderFragment fragment;
  final int pageSize;

  FinishedOrderCallback(FinishedOrderFragment fragment, int pageSize) {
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
    // A full page of 8 keeps load-more on; a reply of 5 orders turns it off.
    fragment.hasMore = entities.size() >= pageSize;
    fragment.listView.setCanPullToLoadMore(fragment.hasMore);
  }
}
