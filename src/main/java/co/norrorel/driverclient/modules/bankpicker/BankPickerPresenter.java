/*
 * Loads bank names from a string array resource and maps a selected row index back to its name.
 */
package co.norrorel.driverclient.modules.bankpicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.R;
import co.norrorel.presenter.base.ActivityPresenter;

public class BankPickerPresenter extends ActivityPresenter<BankPickerView> {
    String[] bankNames;

    public BankPickerPresenter(BankPickerView view) {
        super(view);
    }

    public void onItemSelected(int index) {
        // Positions past the end are ignored: with five names, index 2 returns the third name and
        // index 5 does nothing.
        if (index < bankNames.length) {
            view.returnBankName(bankNames[index]);
        }
    }

    @Override public void onStartWithIntent(Intent intent, @Nullable Bundle savedInstanceState) {
        bankNames = App.getInstance().getResources().getStringArray(R.array.bank_names);
        view.showBanks(bankNames);
    }

}
