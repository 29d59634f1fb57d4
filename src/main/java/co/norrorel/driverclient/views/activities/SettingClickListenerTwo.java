/*
 * Debouncing listener built with a SettingActivityUnbinder and a SettingActivity. Rapid repeat
 * clicks are dropped, and each accepted click is passed with its view to SettingActivity.onClick,
 * which tells sources apart by that view.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingClickListenerTwo extends DebouncingOnClickListener {
    final SettingActivityUnbinder unbinder;
    final SettingActivity target;

    SettingClickListenerTwo(SettingActivityUnbinder settingActivityUnbinder, SettingActivity settingActivity) {
        this.unbinder = settingActivityUnbinder;
        this.target = settingActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
