/*
 * Lists pending orders. On view creation it shows a loading state and requests the first page, and
 * ActiveOrderCallback fills the adapter and copies its items into OrderCache. When an
 * OrderModifiedEvent arrives, the whole list is reloaded from that cache instead of from the
 * server.
 */
package co.norrorel.driverclient.modules.ordermanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.R;
import de.greenrobot.event.EventBus;
import co.norrorel.driverclient.data.OrderCache;
import co.norrorel.driverclient.events.OrderModifiedEvent;
import co.norrorel.driverclient.request.driver.OrderRequests;
import co.norrorel.driverclient.views.adapters.ActiveOrderAdapter;
import co.norrorel.driverclient.views.fragments.DefaultPresenterFragment;
import co.norrorel.driverclient.views.views.LoadingView;
import co.norrorel.driverclient.views.views.common.LListView;

public class ActiveOrderFragment extends DefaultPresenterFragment {

    LListView listView;

    LoadingView loadingView;

    ActiveOrderAdapter adapter;

    /**
     * Count of pages loaded so far. Requests send page + 1, so the first request asks for page 1,
     * and the count rises only on success.
     */
    int page = 0;
    int pageSize = 50;

    boolean hasMore = false;

    public static ActiveOrderFragment newInstance() {
        Bundle args = new Bundle();
        ActiveOrderFragment fragment = new ActiveOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void loadOrders(int page, int pageSize) {
        OrderRequests.listPendingOrders(page + 1, pageSize, new ActiveOrderCallback(this, pageSize));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView, so the two must stay symmetric across
        // view creation and destruction.
        EventBus.getDefault().register(this);
        View root = inflater.inflate(R.layout.layout_list_loading, container, false);
        listView = (LListView) root.findViewById(R.id.list_view);
        loadingView = (LoadingView) root.findViewById(R.id.loading_view);

        adapter = new ActiveOrderAdapter(getActivity());

        listView.setAdapter(adapter);
        // Both pull gestures start off; ActiveOrderCallback turns load-more on only after a full
        // page.
        listView.setCanPullToLoadMore(false);
        listView.setCanPullToRefresh(false);

        listView.setOnRefreshListener(new ActiveOrderLoadListener(this));
        listView.setOnItemClickListener(new ActiveOrderClickListener(this));
        loadingView.setReloadListener(new ActiveOrderReloadListener(this));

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
        // Replaces the adapter contents with everything in OrderCache, leaving the paging state
        // untouched.
        adapter.setItems(OrderCache.getAllOrders());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
