/*
 * Implements the ButterKnife binder for the bank picker by creating a BankPickerUnbinder, whose
 * constructor looks up the views and attaches listeners.
 */
package co.norrorel.driverclient.modules.bankpicker;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BankPickerActivity$$ViewBinder<T extends BankPickerActivity> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new BankPickerUnbinder<>(target, finder, source);
    }

}
