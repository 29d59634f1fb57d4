/*
 * Debouncing listener set up by NavActivityUnbinder. Each accepted click finishes the NavActivity
 * directly instead of going through an onClick method.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NavFinishClickListener extends DebouncingOnClickListener {
    final NavActivityUnbinder unbinder;
    final NavActivity target;

    NavFinishClickListener(NavActivityUnbinder navActivityUnbinder, NavActivity navActivity) {
        this.unbinder = navActivityUnbinder;
        this.target = navActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.finish();
    }
}
