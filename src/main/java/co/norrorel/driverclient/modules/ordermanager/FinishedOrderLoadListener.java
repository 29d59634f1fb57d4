/*
 * Pull listener for the finished list; load-more fetches the page after those already loaded, and
 * refresh has no effect.
 */
package co.norrorel.driverclient.modules.ordermanager;

import co.norrorel.driverclient.views.views.common.PullRefreshListener;

class FinishedOrderLoadListener implements PullRefreshListener {
  final FinishedOrderFragment fragment;

  FinishedOrderLoadListener(FinishedOrderFragment fragment) {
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
