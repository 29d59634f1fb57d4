/*
 * Declares the call through which WeekPresenter hands the week pages and the current week's
 * position to the screen.
 */
package co.norrorel.driverclient.modules.income.week;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

import co.norrorel.driverclient.views.contracts.ToastView;

public interface WeekTabsView extends ToastView {

    void showWeeks(ArrayList<Fragment> fragments, int currentWeek);
}
