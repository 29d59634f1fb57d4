package co.norrorel.driverclient.modules.record;

import android.support.v4.b.aj;
import android.support.v4.b.ax;
import android.support.v4.b.x;

import co.norrorel.driverclient.modules.record.fragment.RecordFragment;

/**
 * Always three pages; the position doubles as the record type handed to each fragment and as the
 * fragmentCache key.
 */
class RecordPagerAdapter extends ax {
    final RecordHistoryActivity activity;

    public RecordPagerAdapter(RecordHistoryActivity activity, aj fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public x a(int pos) {
        x fragment = null;
        switch (pos) {
            case 0:
                fragment = RecordFragment.newInstance(0);
                break;
            case 1:
                fragment = RecordFragment.newInstance(1);
                break;
            // Any position past 1 falls through to the total page, so no position ever yields a
            // null fragment.
            case 2:
            default:
                fragment = RecordFragment.newInstance(2);
                break;
        }

        return fragment;
    }

    @Override
    public int b() {
        return 3;
    }

    @Override
    public CharSequence c(int pos) {
        // Titles are week, month and total, in the same order as the tabs.
        String title = "";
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
