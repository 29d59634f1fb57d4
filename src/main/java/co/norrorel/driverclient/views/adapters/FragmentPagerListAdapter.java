package co.norrorel.driverclient.views.adapters;

import android.support.v4.b.aj;
import android.support.v4.b.ax;
import android.support.v4.b.x;

import java.util.ArrayList;

public class FragmentPagerListAdapter extends ax {

    final ArrayList<x> fragments = new ArrayList<>();

    public FragmentPagerListAdapter(aj fm) {
        super(fm);
    }

    @Override
    public x a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    public void setFragments(ArrayList<x> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
    }

}
