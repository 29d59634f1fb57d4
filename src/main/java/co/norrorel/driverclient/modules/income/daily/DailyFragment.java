/*
 * Shows the account records for a seven-day range in a list, with a header holding their formatted
 * total and a loading view that can show loading, reload or nothing. newInstance puts the start
 * day in the arguments, and DailyPresenter reads it in onCreate. onCreateView builds every view,
 * then asks the presenter to start the request, whose callback drives the display methods here.
 */
package co.norrorel.driverclient.modules.income.daily;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.AccountRecord;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.driverclient.views.adapters.SimpleWithdrawDepositHistoryAdapter;
import co.norrorel.driverclient.views.fragments.BasePresenterFragment;
import co.norrorel.driverclient.views.views.LoadingView;
import co.norrorel.presenter.base.lifecycle.FragmentLifecycle;

public class DailyFragment extends BasePresenterFragment implements DailyIncomeView {

    /**
     * These views and the adapter are assigned only in onCreateView, so the display methods must
     * not run before it.
     */
    ListView listView;
    LoadingView loadingView;

    View headerView;
    TextView totalText;

    /**
     * The "startDay" key must match the key DailyPresenter.onCreate reads; the presenter derives
     * the end of the range from this value.
     */
    public static DailyFragment newInstance(GregorianCalendar startDay) {
        DailyFragment fragment = new DailyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("startDay", startDay);
        fragment.setArguments(bundle);
        return fragment;
    }

    SimpleWithdrawDepositHistoryAdapter adapter;

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void showDailyIncome(ArrayList<AccountRecord> records, double total) {
        adapter.setItems(records);
        // total is the sum of the same records' money values, computed by DailyRequestCallback.
        totalText.setText(StringUtils.formatDecimal(total));
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns a DailyPresenter; the casts in onCreate, onCreateView and DailyReloadListener rely
     * on that type.
     */
    @NonNull
    @Override
    public FragmentLifecycle createPresenter() {
        return createDailyPresenter();
    }

    @Override
    public void showError() {
        loadingView.showReload();
    }

    @Override
    public void showContent() {
        loadingView.hideAll();
    }

    @NonNull
    public DailyPresenter createDailyPresenter() {
        return new DailyPresenter(this);
    }

    /**
     * The presenter reads the range here, before onCreateView starts the request that needs it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DailyPresenter) presenter).onCreate(savedInstanceState);
    }

    /**
     * InflateParams is suppressed because the header is inflated with a null root, and it has no
     * parent until addHeaderView attaches it.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_daily, container, false);

        headerView = inflater.inflate(R.layout.view_daily_income_header, null, false);
        totalText = (TextView) headerView.findViewById(R.id.total_income);
        listView = (ListView) fragmentView.findViewById(R.id.list);
        // The header is added before setAdapter, which older Android releases require for list
        // headers.
        listView.addHeaderView(headerView);

        adapter = new SimpleWithdrawDepositHistoryAdapter(getContext());
        listView.setAdapter(adapter);

        // Must be assigned before the presenter call below, because onSaveState calls showLoading
        // on it at once.
        loadingView = (LoadingView) fragmentView.findViewById(R.id.loading_view);
        loadingView.setReloadListener(new DailyReloadListener(this));

        ((DailyPresenter) presenter).onSaveState(savedInstanceState);

        return fragmentView;
    }
}
