/*
 * Shows the driver's orders in two swipeable pages, pending orders first and finished orders
 * second, with a TabLayout bound to the ViewPager. Each tab gets a custom TextView label so its
 * size, color and weight can be set. The first tab starts in the accent color and bold while the
 * others start faded. Labels are given by index, so the fragment list order must match "进行中" then
 * "已完成".
 */
package co.norrorel.driverclient.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.adapters.OrderPagerAdapter;
import co.norrorel.driverclient.fragments.FinishedOrdersFragment;
import co.norrorel.driverclient.fragments.PendingOrdersFragment;

import java.util.ArrayList;

public class OrderManagerActivity extends BaseActivity {

    ViewPager viewPager;

    TabLayout tabLayout;

    OrderPagerAdapter pagerAdapter;

    PendingOrdersFragment pendingFragment;

    FinishedOrdersFragment finishedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());

        pendingFragment = PendingOrdersFragment.newInstance();
        finishedFragment = FinishedOrdersFragment.newInstance();

        // The order here sets page order, and the tab labels below rely on it.
        ArrayList fragments = new ArrayList<>();
        fragments.add(pendingFragment);
        fragments.add(finishedFragment);
        pagerAdapter.setFragments(fragments);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // setupWithViewPager builds the tabs from the adapter, so the tab count read below comes
        // from the two fragments.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        int childCount = tabLayout.getTabCount();
        for (int i = 0; i < childCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // A missing tab stops the loop, and tabs after it get no custom label.
            if (null == tab) {
                break;
            }
            // Every tab starts faded with size 20 and centered text; the first is then made accent
            // and bold to mark the page shown first.
            TextView tabText = new TextView(this);
            tabText.setGravity(Gravity.CENTER);
            tabText.setTextColor(getResources().getColor(R.color.white_faded));
            tabText.setTextSize(20);
            tab.setCustomView(tabText);

            if (i == 0) {
                tabText.setText("进行中");
                tabText.setTextColor(getResources().getColor(R.color.colorAccent));
                tabText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            } else {
                tabText.setText("已完成");
            }
        }

        findViewById(R.id.btn_back)
                .setOnClickListener(new OrderManagerBackListener(this));
    }
}
