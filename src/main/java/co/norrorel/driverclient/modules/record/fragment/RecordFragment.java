/*
 * Displays one page of driver records for the record type passed in as the "record_type" argument,
 * acting as the RecordView for a RecordPresenter. The presenter reads its type in onCreate, and
 * onCreateView builds the list, summary, title and loading views before calling the presenter's
 * onSaveState, which binds them from the cache or the network. The order matters: the presenter
 * needs its type before binding runs, and every view field must be assigned before the presenter's
 * callbacks touch them.
 */
package co.norrorel.driverclient.modules.record.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.OrderStats;
import co.norrorel.driverclient.modules.record.fragment.items.RecordSummaryView;
import co.norrorel.driverclient.views.fragments.BasePresenterFragment;
import co.norrorel.driverclient.views.views.LoadingView;
import co.norrorel.driverclient.views.views.common.LListView;
import co.norrorel.presenter.base.lifecycle.FragmentLifecycle;

import java.util.ArrayList;

public class RecordFragment extends BasePresenterFragment implements RecordView {
    RecordListAdapter adapter;
    LListView listView;
    LoadingView loadingView;
    RecordSummaryView summaryView;
    TextView titleView;

    /**
     * The type goes into the arguments bundle, which survives fragment recreation, and
     * RecordPresenter.onCreate reads it back under the same key.
     */
    public static RecordFragment newInstance(int recordType) {
        RecordFragment fragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("record_type", recordType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError() {
        loadingView.showReload();
    }

    @Override
    public void showSummary(OrderStats summary) {
        // A response can arrive after the fragment has been detached, so the summary is only
        // updated while the fragment is still added.
        if (isAdded()) {
            summaryView.setData(summary);
        }
    }

    @Override
    public void showTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void showRecords(ArrayList<Object> items) {
        // The loading overlay is hidden even when the fragment is no longer added; only the list
        // updates are guarded.
        loadingView.hideAll();
        if (isAdded()) {
            listView.stopRefresh();
            adapter.setItems(items);
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        listView.setCanPullToLoadMore(enabled);
    }

    @NonNull
    @Override
    public FragmentLifecycle createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete RecordPresenter; the casts of presenter in this fragment and its
     * listeners rely on createPresenter returning this.
     */
    @NonNull
    public RecordPresenter newPresenter() {
        return new RecordPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RecordPresenter) presenter).onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fr_records, container, false);
        adapter = new RecordListAdapter(getContext());
        summaryView = (RecordSummaryView) root.findViewById(R.id.record_summary_view);
        loadingView = (LoadingView) root.findViewById(R.id.loading_view);
        listView = (LListView) root.findViewById(R.id.list_view);
        titleView = (TextView) root.findViewById(R.id.duration_title);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new RecordRefreshListener(this));
        loadingView.setReloadListener(new RecordReloadListener(this));
        // Loading shows before the presenter binds; a cached bundle calls showRecords at once and
        // hides it again, while a failed request replaces it with the reload prompt.
        loadingView.showLoading();
        ((RecordPresenter) presenter).onSaveState(savedInstanceState);
        return root;
    }
}
