/*
 * Hosts a three-page swipeable screen of record lists, with a row of three tabs kept in step with
 * the pager. Tab clicks move the ViewPager, and RecordPageListener calls back into selectTab when
 * a page is selected, so the highlight follows both taps and swipes. onCreate empties the shared
 * static fragmentCache first, so each fresh opening of this screen makes every page request its
 * data again rather than reuse results from an earlier visit.
 */
package co.norrorel.driverclient.modules.record;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.modules.record.fragment.model.RecordBundle;
import co.norrorel.driverclient.views.activities.BaseActivity;

public class RecordHistoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * RecordPresenter stores one RecordBundle per record type (0, 1 or 2) here and reads it back
     * when a page's view is recreated; being static, it outlives this activity instance until the
     * next onCreate clears it.
     */
    public static SparseArray<RecordBundle> fragmentCache = new SparseArray<RecordBundle>();
    ViewPager viewPager;
    RecordPagerAdapter pagerAdapter;
    View backButton;
    View weekTab;
    View monthTab;
    View totalTab;

    /**
     * Clears all three tabs first so that at most one stays selected; an index outside 0 to 2
     * leaves none selected.
     */
    void selectTab(int index) {
        weekTab.setSelected(false);
        monthTab.setSelected(false);
        totalTab.setSelected(false);
        switch (index) {
            case 0:
                weekTab.setSelected(true);
                break;
            case 1:
                monthTab.setSelected(true);
                break;
            case 2:
                totalTab.setSelected(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Tab taps only move the pager; the tab highlight changes afterwards through
        // RecordPageListener's onPageSelected.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.order_tab_week:
                viewPager.setCurrentItem(0);
                break;
            case R.id.order_tab_month:
                viewPager.setCurrentItem(1);
                break;
            case R.id.order_tab_total:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);

        fragmentCache.clear();

        backButton = findViewById(R.id.btn_back);
        weekTab = findViewById(R.id.order_tab_week);
        monthTab = findViewById(R.id.order_tab_month);
        totalTab = findViewById(R.id.order_tab_total);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new RecordPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The page listener is only added below, so the first tab is highlighted here to match the
        // pager's starting page 0.
        selectTab(0);

        backButton.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        totalTab.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new RecordPageListener(this));
    }
}
