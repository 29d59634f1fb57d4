/*
 * Retry callback for the finished list's loading view; it re-requests the page after those already
 * loaded.
 */
package co.norrorel.driverclient.modules.ordermanager;

import co.norrorel.driverclient.views.views.RetryCallback;

class FinishedOrderReloadListener implements RetryCallback {
  final FinishedOrderFragment fragment;

  FinishedOrderReloadListener(FinishedOrderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRetry() {
    fragment.loadOrders(fragment.page, fragment.pageSize);
  }
}
