/*
 * Shows one tab per week of a month, each page a DailyFragment that WeekPresenter builds from the
 * month date stored by newInstance. The presenter builds the pages in onCreate. onCreateView
 * creates the tabs, pager and adapter, then calls the presenter's onSaveState, which calls
 * showWeeks here to fill the pager, pick the tab mode and label each tab by its position.
 */
package co.norrorel.driverclient.modules.income.week;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.utils.DensityUtils;
import co.norrorel.driverclient.views.adapters.FragmentPagerListAdapter;
import co.norrorel.driverclient.views.fragments.BasePresenterFragment;
import co.norrorel.presenter.base.lifecycle.FragmentLifecycle;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class WeekFragment extends BasePresenterFragment implements WeekTabsView {

    TabLayout weekTabs;
    ViewPager weekPager;

    FragmentPagerListAdapter weekAdapter;

    /**
     * The "date" key must match the key WeekPresenter.onCreate reads.
     */
    public static WeekFragment newInstance(GregorianCalendar monthDate) {
        WeekFragment fragment = new WeekFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("date", monthDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    public WeekPresenter createWeekPresenter() {
        return new WeekPresenter(this);
    }

    @Override
    public void showWeeks(ArrayList<Fragment> fragments, int currentWeek) {
        weekAdapter.setFragments(fragments);
        weekPager.setAdapter(weekAdapter);
        // Guards the index against the list size; with an empty list, 0 < 0 fails and no page is
        // selected.
        if (currentWeek < fragments.size()) {
            weekPager.setCurrentItem(currentWeek);
        }

        weekAdapter.refresh();
        // setupWithViewPager rebuilds the tabs from the pager, so labels are set after it, in the
        // loop below.
        weekTabs.setupWithViewPager(weekPager);

        // Screen width in dp is compared against 75 dp per tab: on a 360 dp screen, 4 tabs (300)
        // get fixed mode and 5 tabs (375) get scrollable mode.
        int allWidth = DensityUtils.pxToDp(DensityUtils.getScreenWidth(getContext()), getContext());
        int itemWidth = weekAdapter.getFragmentCount() * 75;
        if (allWidth > itemWidth) {
            // 自适应模式
            weekTabs.setTabMode(TabLayout.MODE_FIXED);
        } else {
            weekTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // Labels follow tab position starting at 1, not the week's date.
        for (int i = 0; i < weekTabs.getTabCount(); i++) {
            TabLayout.Tab tab = weekTabs.getTabAt(i);
            if (tab != null) {
                tab.setText("第" + (i + 1) + "周");
            }
        }
    }

    @NonNull
    @Override
    public FragmentLifecycle createPresenter() {
        return createWeekPresenter();
    }

    /**
     * The presenter builds the week pages here, before any view exists; they are shown only once
     * onCreateView calls onSaveState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WeekPresenter) presenter).onCreate(savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_week, container, false);

        // The tabs, pager and adapter must all be assigned before onSaveState below, which calls
        // showWeeks on them at once.
        weekTabs = (TabLayout) fragmentView.findViewById(R.id.tabs);

        weekPager = (ViewPager) fragmentView.findViewById(R.id.pager);
        // The fragment manager comes from getChildFragmentManager so the day pages belong to this fragment.
        weekAdapter = new FragmentPagerListAdapter(getChildFragmentManager());

        ((WeekPresenter) presenter).onSaveState(savedInstanceState);

        return fragmentView;
    }
}
