/*
 * Shows the bank names as a plain list and returns the tapped one to the activity that started it.
 * On create it binds the views and asks the presenter to load the names, which arrive through
 * showBanks. A row tap goes through the presenter to returnBankName.
 */
package co.norrorel.driverclient.modules.bankpicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.views.activities.BaseMvpActivity;
import co.norrorel.presenter.base.lifecycle.ActivityLifecycle;

public class BankPickerActivity extends BaseMvpActivity implements BankPickerView {

    @BindView(R.id.list_view)
    ListView listView;

    @NonNull public BankPickerPresenter newPresenter() {
        return new BankPickerPresenter(this);
    }

    @NonNull @Override public ActivityLifecycle createPresenter() {
        return newPresenter();
    }

    @Override public void returnBankName(String bankName) {
        Intent data = new Intent();
        // This key must match the one AddBankCardActivity reads in onActivityResult.
        data.putExtra("extra.bank.name", bankName);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override public void showBanks(String[] bankNames) {
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                bankNames));
    }

    @OnClick(R.id.back_button)
    public void onBackClick() {
        // A cancelled result carries no data, so the caller leaves its bank field as it was.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int index) {
        ((BankPickerPresenter) presenter).onItemSelected(index);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_picker);
        // Binding comes before the presenter starts, because showBanks writes to listView.
        ButterKnife.bind(this);
        ((BankPickerPresenter) presenter).onStartWithIntent(getIntent(), savedInstanceState);
    }
}
