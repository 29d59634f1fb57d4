/*
 * Handles the result of the save request that AddBankCardPresenter.submit starts. Both outcomes
 * first hide the progress dialog. On success it stores the submitted card number on the session's
 * driver before reporting. On failure it shows the server message, or a fixed fallback text when
 * that message is empty.
 */
package co.norrorel.driverclient.modules.addbankcard;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

/**
 * 保存银行卡信息回调
 */
class AddBankCardCallback extends ProgressListenerAdapter<Boolean> {
    final AddBankCardPresenter presenter;
    final String number;

    AddBankCardCallback(AddBankCardPresenter presenter, String number) {
        this.presenter = presenter;
        this.number = number;
    }

    @Override
    public void onSuccess(@NonNull Boolean value, @NonNull Response<Boolean> response) {
        presenter.view.hideProgress();

        // The driver is read, changed and written back, so the session holds the new card number.
        Driver driver = DriverSession.getDriver();
        driver.setBankCardNumber(number);
        DriverSession.setDriver(driver);

        presenter.view.onUpdateSuccess("更新银行卡信息成功");
    }

    @Override
    public void onFailure(@Nullable Throwable throwable, @NonNull Response<Boolean> response) {
        presenter.view.hideProgress();
        // A null or empty server message falls back to a fixed failure text.
        if (TextUtils.isEmpty(response.message)) {
            presenter.view.showError2("更新银行卡信息失败");
        } else {
            presenter.view.showError2(response.message);
        }
    }
}
