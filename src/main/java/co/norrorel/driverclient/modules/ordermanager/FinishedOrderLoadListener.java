/*
 * Pull listener for the finished list; refresh fetches the page after those already loaded, and
 * load-more has no effect.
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
  }

  @Override
  public void onRefresh() {
    fragment.loadOrders(fragment.page, fragment.pageSize);
  }
}
