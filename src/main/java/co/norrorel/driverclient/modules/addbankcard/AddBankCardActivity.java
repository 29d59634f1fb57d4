/*
 * Lets a driver enter a bank, an opening city and a card number, then submit them through the
 * presenter. Taps on the bank field or the bank row go through the presenter back to
 * openBankPicker, which starts the picker for a result. The chosen name comes back in
 * onActivityResult and fills the bank field. The presenter then drives this screen through
 * showProgress, hideProgress, showMessage, showError2 and onUpdateSuccess.
 */
package co.norrorel.driverclient.modules.addbankcard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.modules.bankpicker.BankPickerActivity;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.views.activities.BaseMvpActivity;
import co.norrorel.presenter.base.lifecycle.ActivityLifecycle;

public class AddBankCardActivity extends BaseMvpActivity implements AddBankCardView {

    /**
     * Each showProgress call replaces this with a fresh dialog, and hideProgress dismisses
     * whichever one was created last.
     */
    ProgressDialog           progressDialog;
    @BindView(R.id.et_bank)
    EditText                 bankText;
    @BindView(R.id.et_city)
    EditText                 cityText;
    @BindView(R.id.et_card_number)
    EditText                 numberText;

    @NonNull public AddBankCardPresenter newPresenter() {
        return new AddBankCardPresenter(this);
    }

    @NonNull @Override public ActivityLifecycle createPresenter() {
        return newPresenter();
    }

    @Override public void openBankPicker() {
        Intent intent = new Intent(this, BankPickerActivity.class);
        // Request code 1048 must match the check in onActivityResult, or the picked bank name is
        // never copied into the field.
        startActivityForResult(intent, 1048);
    }

    @Override
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        // Neither a back press nor an outside touch can close the dialog, so it stays until
        // hideProgress runs.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.progress_loading));
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        DialogUtils.dismiss(progressDialog);
    }

    @Override
    public void showError2(String err) {
        showInfo(err);
    }

    @Override
    public void onUpdateSuccess(String message) {
        // Shows a fixed success text, then closes this screen and returns to the previous one.
        showInfo("更新银行卡信息成功");
        finish();
    }

    @Override public void showMessage(String message) {
        showInfo(message);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank);
        // Binding must follow setContentView so the annotated fields and click handlers find the
        // inflated views.
        ButterKnife.bind(this);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only an OK result from the picker is handled, so a cancelled picker leaves the bank
            // field as it was.
            if (requestCode == 1048) {
                String bankName = data.getStringExtra("extra.bank.name");
                bankText.setText(bankName);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({ R.id.btn_add_card, R.id.img_back, R.id.ll_banks, R.id.et_bank })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_banks:
            case R.id.et_bank:
                ((AddBankCardPresenter) presenter).requestBankPicker();
                break;
            case R.id.btn_add_card:
                // Bank and city lose every whitespace character, but the card number is only
                // trimmed at its ends, so " 12 34 " reaches the presenter as "12 34".
                String bankName = bankText.getText().toString().replaceAll("\\s", "");
                String city = cityText.getText().toString().replaceAll("\\s", "");
                String number = numberText.getText().toString().trim();
                ((AddBankCardPresenter) presenter).submit(bankName, city, number);
                break;
        }
    }
}
