/*
 * Pull listener for the active list: a refresh requests the page after the last one loaded, and
 * load-more does nothing.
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
  }

  @Override
  public void onRefresh() {
    fragment.loadOrders(fragment.page, fragment.pageSize);
  }
}
