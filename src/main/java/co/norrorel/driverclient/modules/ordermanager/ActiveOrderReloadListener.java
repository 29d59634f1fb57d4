/*
 * Retry callback for the loading view; it asks again for the page after those already loaded.
 */
package co.norrorel.driverclient.modules.ordermanager;

import co.norrorel.driverclient.views.views.RetryCallback;

class ActiveOrderReloadListener implements RetryCallback {
  final ActiveOrderFragment fragment;

  ActiveOrderReloadListener(ActiveOrderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRetry() {
    fragment.loadOrders(fragment.page, fragment.pageSize);
  }
}
