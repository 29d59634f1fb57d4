/*
 * Fragment pager adapter backed by a list of fragments, built on FragmentStatePagerAdapter, which
 * may destroy fragments that move off screen and keep their saved state. setFragments replaces the
 * list without notifying the pager, so refresh must be called after it. getFragmentCount gives the
 * same value as getCount.
 */
package co.norrorel.driverclient.views.adapters;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class FragmentPagerListAdapter extends FragmentStatePagerAdapter {

    final ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentPagerListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
    }

    public int getFragmentCount() {
        return fragments.size();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

}
