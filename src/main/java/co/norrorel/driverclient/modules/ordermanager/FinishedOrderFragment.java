/*
 * Lists finished orders eight per page. On view creation it shows a loading state and fetches the
 * first page through FinishedOrderCallback. Unlike the active list it does not use OrderCache; an
 * OrderModifiedEvent carrying a qualifying order updates the list in place.
 */
package co.norrorel.driverclient.modules.ordermanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.R;
import de.greenrobot.event.EventBus;
import co.norrorel.driverclient.events.OrderModifiedEvent;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.request.driver.OrderRequests;
import co.norrorel.driverclient.views.adapters.FinishedOrderAdapter;
import co.norrorel.driverclient.views.fragments.DefaultPresenterFragment;
import co.norrorel.driverclient.views.views.LoadingView;
import co.norrorel.driverclient.views.views.common.LListView;

public class FinishedOrderFragment extends DefaultPresenterFragment {

    LListView listView;

    LoadingView loadingView;

    FinishedOrderAdapter adapter;

    /**
     * Pages loaded so far. Requests send page + 1, so the first asks for page 1, and only a
     * successful reply advances it.
     */
    int page = 0;
    int pageSize = 8;

    boolean hasMore = false;

    public static FinishedOrderFragment newInstance() {
        Bundle args = new Bundle();
        FinishedOrderFragment fragment = new FinishedOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void loadOrders(int page, int pageSize) {
        OrderRequests.getHistoryOrders(page + 1, pageSize, new FinishedOrderCallback(this, pageSize));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Matched by the unregister call in onDestroyView; keep the pair balanced.
        EventBus.getDefault().register(this);
        View root = inflater.inflate(R.layout.layout_list_loading, container, false);
        listView = (LListView) root.findViewById(R.id.list_view);
        loadingView = (LoadingView) root.findViewById(R.id.loading_view);

        adapter = new FinishedOrderAdapter(getActivity());

        listView.setAdapter(adapter);
        listView.setCanPullToLoadMore(false);
        listView.setCanPullToRefresh(false);

        listView.setOnRefreshListener(new FinishedOrderLoadListener(this));
        listView.setOnItemClickListener(new FinishedOrderClickListener(this));
        loadingView.setReloadListener(new FinishedOrderReloadListener(this));

        loadingView.showLoading();
        loadOrders(page, pageSize);
        return root;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(OrderModifiedEvent event) {
        Order order = event.order;
        // a finished and paid order moves to the top of the list
        if (order.getOrderStatus() == 7 && order.isPaid()) {
            // Removes at most the first item with the same order id, then inserts the event's
            // order at index 0 even when no match was found. Example: ids [3, 5, 9] with an event
            // for 5 give [5, 3, 9]; an event for 4 gives [4, 3, 5, 9].
            for (int x = 0; x < adapter.getItems().size(); x++) {
                if (adapter.getItems().get(x).getOrderId() == order.getOrderId()) {
                    adapter.removeItem(x);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            // The insert goes through the list getItems() returns rather than an adapter method,
            // and notifyDataSetChanged redraws afterwards.
            adapter.getItems().add(0, order);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
