/*
 * Hosts two order lists in tabs: an ActiveOrderFragment at pager index 0 and a
 * FinishedOrderFragment at index 1, each fetching its own orders. The tab layout takes its tabs
 * from the pager adapter and then gets fixed labels. The starting tab depends on the order cache.
 */
package co.norrorel.driverclient.modules.ordermanager;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.OrderCache;
import co.norrorel.driverclient.views.activities.BaseActivity;
import co.norrorel.driverclient.views.adapters.FragmentStateListAdapter;

import java.util.ArrayList;

public class OrderManagerActivity extends BaseActivity {

    @BindView(R.id.order_manager_tab)
    TabLayout tabLayout;

    @BindView(R.id.order_manager_pager)
    ViewPager pager;

    FragmentStateListAdapter pagerAdapter;

    ActiveOrderFragment activeFragment;
    FinishedOrderFragment finishedFragment;

    @Override
    @OnClick(R.id.navigateionbar_left_view)
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.navigateionbar_right_action)
    public void onClick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        ButterKnife.bind(this);

        // The adapter serves the fragments in list order, which fixes tab 0 as active and tab 1 as
        // finished.
        pagerAdapter = new FragmentStateListAdapter(getSupportFragmentManager());
        activeFragment = ActiveOrderFragment.newInstance();
        finishedFragment = FinishedOrderFragment.newInstance();
        ArrayList<Fragment> frags = new ArrayList<>();
        frags.add(activeFragment);
        frags.add(finishedFragment);
        pagerAdapter.setFragments(frags);
        pager.setAdapter(pagerAdapter);
        // Tabs are created from the adapter here, so the fragment list must already be set and
        // attached.
        tabLayout.setupWithViewPager(pager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Index 0 gets the first label and every later index the second; a null tab ends labelling
        // early.
        for (int x = 0; x < tabLayout.getTabCount(); x++) {
            TabLayout.Tab tab = tabLayout.getTabAt(x);
            if (null != tab) {
                if (x == 0) {
                    tab.setText("进行中");
                } else {
                    tab.setText("已完成");
                }
			} else {
                break;
            }
        }
        // open the finished tab when there are no active orders
        pager.setCurrentItem(OrderCache.getAllOrders().size() == 0 ? 1 : 0);
    }
}
