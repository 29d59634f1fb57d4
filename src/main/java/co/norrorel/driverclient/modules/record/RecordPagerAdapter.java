/*
 * Supplies the three pages of the record screen: each position yields a new RecordFragment whose
 * record type equals the position, plus a one-character page title. As a FragmentStatePagerAdapter
 * it may destroy fragments for pages out of view and rebuild them through getItem; a rebuilt page
 * then finds its earlier data in the activity's fragmentCache.
 */
package co.norrorel.driverclient.modules.record;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import co.norrorel.driverclient.modules.record.fragment.RecordFragment;

class RecordPagerAdapter extends FragmentStatePagerAdapter {
    final RecordHistoryActivity activity;

    public RecordPagerAdapter(RecordHistoryActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int pos) {
        Fragment fragment = null;
        // Any position above 2 falls to the default and yields a type-2 page, although getCount
        // keeps positions within 0 to 2.
        switch (pos) {
            case 0:
                fragment = RecordFragment.newInstance(0);
                break;
            case 1:
                fragment = RecordFragment.newInstance(1);
                break;
            case 2:
            default:
                fragment = RecordFragment.newInstance(2);
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        String title = "";
        // Titles follow the same week, month, total order as the tabs and the record types.
        switch (pos) {
            case 0:
                title = "周";
                break;
            case 1:
                title = "月";
                break;
            case 2:
            default:
                title = "总";
                break;
        }

        return title;
    }
}
