/*
 * Runnable that reloads an order detail view by calling its loadData when run.
 */
package co.norrorel.driverclient.views.views;

class OrderDetailRefreshTask implements Runnable {
  final OrderDetailView view;

  OrderDetailRefreshTask(OrderDetailView view) {
    this.view = view;
  }

  @Override
  public void run() {
    view.loadData();
  }
}
