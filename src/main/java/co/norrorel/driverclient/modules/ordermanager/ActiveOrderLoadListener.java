/*
 * Pull listener for the active list: load-more requests the page after the last one loaded, and
 * a refresh does nothing.
 */
package co.norrorel.driverclient.modules.ordermanager;

import co.norrorel.driverclient.views.views.common.PullRefreshListener;

class ActiveOrderLoadListener implements PullRefreshListener {
  final ActiveOrderFragment fragment;

  ActiveOrderLoadListener(ActiveOrderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore() {
    fragment.loadOrders(fragment.page, fragment.pageSize);
  }

  @Override
  public void onRefresh() {
  }
}
