/*
 * Runnable handed to TimerUtils that calls the presenter's refresh on each timer tick.
 */
package co.norrorel.driverclient.modules.home.orders;

class PollTask implements Runnable {
  final OrderListPresenter presenter;

  PollTask(OrderListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void run() {
    presenter.refresh();
  }
}
