/*
 * Feeds the order list view from the shared PendingOrderList store. A repeating PollTask
 * re-renders the list while the fragment is resumed. Bus events for grabs remove orders, and
 * new-order pushes restart polling. Each refresh path ends in pushOrders, which hands the store's
 * pending orders to the view.
 */
package co.norrorel.driverclient.modules.home.orders;

import android.os.Bundle;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.data.PendingOrderList;
import co.norrorel.driverclient.events.GrabOrderEvent;
import co.norrorel.driverclient.events.GradOrderFailedEvent;
import co.norrorel.driverclient.events.GradOrderOkayEvent;
import co.norrorel.driverclient.events.NewOrderPushEvent;
import co.norrorel.driverclient.utils.TimerUtils;
import co.norrorel.presenter.base.FragmentPresenter;
import de.greenrobot.event.EventBus;

import java.util.Timer;

/**
 * Order List Presenter
 */
public class OrderListPresenter extends FragmentPresenter<OrderListView> {
  /**
   * Holds the current polling timer, so that a later stop or restart can cancel it.
   */
  Timer refreshTimer;

  public OrderListPresenter(OrderListView view) {
    super(view);
  }

  /**
   * Cancels the timer in refreshTimer before replacing it, because once the reference is
   * overwritten the old timer could no longer be cancelled from here.
   */
  private void startPolling() {
    stopPolling();
    refreshTimer = TimerUtils.scheduleRepeating(new PollTask(this), 0L, 30000);
  }

  private void stopPolling() {
    TimerUtils.cancelTimer(refreshTimer);
  }

  /**
   * Called by PollTask, which TimerUtils runs on the main looper.
   */
  final void refresh() {

    pushOrders();
  }

  private void clearAndRefresh() {

    // Drops inactive orders from the shared store before the final render on pause.
    PendingOrderList.removeInactiveOrders();
    pushOrders();
  }

  private void pushOrders() {
    ((OrderListView) view).showOrders(PendingOrderList.getPendingOrders());
  }

  @Override public void onStart() {
    startPolling();
    pushOrders();
  }

  public void setStatus(int id) {
    // Removes the order from the shared store, then re-renders so that its row disappears.
    PendingOrderList.removeOrderById(id);
    pushOrders();
  }

  /**
   * Unregisters first so that no bus event can re-render after the pause, then stops polling and
   * prunes inactive orders.
   */
  @Override public void onPause() {
    EventBus.getDefault().unregister(this);
    stopPolling();
    clearAndRefresh();
  }

  /**
   * Registers for bus events; the fragment calls this from onCreateView, and onPause undoes it.
   */
  @Override public void onSaveState(@Nullable Bundle state) {
    EventBus.getDefault().register(this);
  }

  /**
   * EventBus delivers onEventMainThread methods on the main thread; each of the three grab events
   * removes its order by id.
   */
  public void onEventMainThread(GrabOrderEvent e) {
    setStatus(e.orderId);
  }

  public void onEventMainThread(GradOrderFailedEvent e) {
    setStatus(e.orderId);
  }

  public void onEventMainThread(GradOrderOkayEvent e) {
    setStatus(e.orderId);
  }

  /**
   * A new push restarts the polling cycle and re-renders at once, rather than waiting for the next
   * tick.
   */
  public void onEventMainThread(NewOrderPushEvent e) {
    startPolling();
    pushOrders();
  }
}
