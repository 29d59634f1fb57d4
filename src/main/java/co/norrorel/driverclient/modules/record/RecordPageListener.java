/*
 * Forwards the ViewPager's selected page index to RecordHistoryActivity.selectTab so the tab
 * highlight follows swipes; the scroll callbacks take no action.
 */
package co.norrorel.driverclient.modules.record;

import android.support.v4.view.ViewPager;

class RecordPageListener implements ViewPager.OnPageChangeListener {
    final RecordHistoryActivity activity;

    RecordPageListener(RecordHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int pos) {
        // Page positions 0 to 2 line up with the week, month and total tab indices used by
        // selectTab.
        activity.selectTab(pos);
    }
}
