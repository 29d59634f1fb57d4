/*
 * Implements the ButterKnife binder for the add-card screen by handing all view lookups and
 * listener wiring to a new AddBankCardUnbinder.
 */
package co.norrorel.driverclient.modules.addbankcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new AddBankCardUnbinder<>(target, finder, source);
    }

}
