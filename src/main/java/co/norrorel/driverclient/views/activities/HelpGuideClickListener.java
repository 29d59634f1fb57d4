/*
 * Debouncing listener that HelpActivityUnbinder attaches to llDriverGuide. Rapid repeat clicks are
 * dropped, and each accepted click goes to HelpActivity.onClick with the clicked view.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HelpGuideClickListener extends DebouncingOnClickListener {
    final HelpActivityUnbinder unbinder;
    final HelpActivity target;

    HelpGuideClickListener(HelpActivityUnbinder helpActivityUnbinder, HelpActivity helpActivity) {
        this.unbinder = helpActivityUnbinder;
        this.target = helpActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
