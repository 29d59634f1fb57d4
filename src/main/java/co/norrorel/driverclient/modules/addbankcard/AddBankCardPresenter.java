/*
 * Validates the bank card form and, when it passes, shows progress and sends the data to the
 * server with an AddBankCardCallback that reports back to the view. It also forwards bank picker
 * requests straight to the view.
 */
package co.norrorel.driverclient.modules.addbankcard;

import android.text.TextUtils;

import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.presenter.base.ActivityPresenter;

public class AddBankCardPresenter extends ActivityPresenter<AddBankCardView> {

    public AddBankCardPresenter(AddBankCardView view) {
        super(view);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one submit shows at most one
     * message; an empty bank name is reported before any problem with the city or the number.
     */
    private boolean validateInput(String bankName, String city, String number)
    {
        if(TextUtils.isEmpty(bankName)){
            view.showMessage("未选择银行！");
            return false;
        }

        if(TextUtils.isEmpty(city)){
            view.showMessage("未填写开户城市！");
            return false;
        }

        if(StringUtils.isChineseName(city) == false){
            view.showMessage("城市不正确");
            return false;
        }

        if(TextUtils.isEmpty(number)){
            view.showMessage("未填写银行卡号！");
            return false;
        }

        if (StringUtils.isBankCard(number) == false) {
            view.showMessage("银行卡不正确");
            return false;
        }

        return true;
    }

    public void submit(String bankName, String city, String number) {
        if(!validateInput(bankName, city, number)){
            return;
        }
        view.showProgress();
        DriverRequests.saveBankInfo(bankName, city, number, new AddBankCardCallback(this, number));
    }

    public void requestBankPicker() {
        view.openBankPicker();
    }

}
