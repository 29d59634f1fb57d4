/*
 * Shows the pending orders on the home screen in an LListView, driven by an OrderListPresenter.
 * onCreateView builds the list and its adapter, registers the presenter on the event bus and
 * installs the item click listener. onResume starts the presenter's polling, and onDestroyView
 * stops it and unregisters. The presenter sends orders back through showOrders, which refills the
 * adapter.
 */
package co.norrorel.driverclient.modules.home.orders;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.views.adapters.OrderListAdapter;
import co.norrorel.driverclient.views.fragments.BasePresenterFragment;
import co.norrorel.driverclient.views.views.common.LListView;
import co.norrorel.presenter.base.lifecycle.FragmentLifecycle;

import java.util.ArrayList;

/**
 * Order list view on home fragment
 */
public class OrderListFragment extends BasePresenterFragment implements OrderListView {
  LListView orderListView;
  OrderListAdapter adapter;

  @NonNull public OrderListPresenter createOrderPresenter() {
    return new OrderListPresenter(this);
  }

  @Override public void showOrders(ArrayList<Order> orders) {
    // Once the fragment is detached, updates from a timer tick or a bus event are dropped.
    if (isDetached()) return;

    adapter.setItems(orders);
    adapter.notifyDataSetChanged();
    // The whole list view is hidden when no orders remain, for example after the last one has been
    // grabbed.
    if (adapter.getItems().size() > 0) {
      orderListView.setVisibility(View.VISIBLE);
    } else {
      orderListView.setVisibility(View.GONE);
    }
  }

  @NonNull @Override public FragmentLifecycle createPresenter() {
    return createOrderPresenter();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_order_list, parent, false);
    orderListView = (LListView) v.findViewById(R.id.order_list_view);
    // The adapter exists before the presenter registers just below, so an event arriving after
    // registration finds it ready for showOrders.
    adapter = new OrderListAdapter(getContext());
    orderListView.setAdapter(adapter);
    ((OrderListPresenter) presenter).onSaveState(savedInstanceState);
    orderListView.setOnItemClickListener(new OrderItemClickListener(this));
    return v;
  }

  /**
   * The presenter's onPause stops polling and unregisters from the bus, pairing with the
   * registration in onCreateView.
   */
  @Override
  public void onDestroyView() {
    ((OrderListPresenter) presenter).onPause();
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    // Every resume restarts the presenter's polling and shows the current orders at once.
    super.onResume();
    ((OrderListPresenter) presenter).onStart();
  }
}
