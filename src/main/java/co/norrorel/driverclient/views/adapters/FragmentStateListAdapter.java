/*
 * Pager adapter backed by a list of fragments, built on FragmentPagerAdapter, which keeps the
 * fragments it creates in the fragment manager. setFragments swaps the list contents without
 * calling notifyDataSetChanged, so callers must notify the adapter themselves.
 */
package co.norrorel.driverclient.views.adapters;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class FragmentStateListAdapter extends FragmentPagerAdapter {

    final ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentStateListAdapter(FragmentManager fm) {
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
}
