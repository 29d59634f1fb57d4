/*
 * Binds a WeeklyIncomeActivity by constructing a WeeklyIncomeBinding, which finds its views and
 * attaches listeners; the returned Unbinder clears them later.
 */
package co.norrorel.driverclient.modules.income;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WeeklyIncomeActivity$$ViewBinder<T extends WeeklyIncomeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new WeeklyIncomeBinding<>(target, finder, source);
    }
}
