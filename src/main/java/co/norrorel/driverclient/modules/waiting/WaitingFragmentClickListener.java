/*
 * Forwards details-button clicks, after DebouncingOnClickListener's filtering, to
 * WaitingFragment.onClick. That method opens the order's activity.
 */
package co.norrorel.driverclient.modules.waiting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WaitingFragmentClickListener extends DebouncingOnClickListener {
    final WaitingFragmentUnbinder binder;
    final WaitingFragment fragment;

    WaitingFragmentClickListener(WaitingFragmentUnbinder binder, WaitingFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
