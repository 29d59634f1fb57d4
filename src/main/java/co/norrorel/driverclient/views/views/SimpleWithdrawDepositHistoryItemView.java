/*
 * One row of the withdrawal history. setData keeps the account record and copies its account name,
 * creation time, formatted amount and account number into four bound text views.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.AccountRecord;
import co.norrorel.driverclient.utils.StringUtils;

public class SimpleWithdrawDepositHistoryItemView extends FrameLayout {
//简单的取款历史条目视图


    @BindView(R.id.bankCardName)
    TextView bankCardName;//银行卡名称
    @BindView(R.id.bankCardNumber)
    TextView bankCardNumber;//银行卡账号
    @BindView(R.id.cashWithdraw)
    TextView cashWithdraw;//提现金额
    @BindView(R.id.withdrawTime)
    TextView withdrawTime;//提现时间

    AccountRecord record;

    public SimpleWithdrawDepositHistoryItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * The layout is inflated into this view before binding, so the four ids can be found among its
     * children.
     */
    private void initView() {
        inflate(getContext(),R.layout.activity_simple_withdraw_deposit_history_item_view,this);
        ButterKnife.bind(this);
    }
    /**
     * The record must be non-null. The amount is shown without a sign, unlike the order bill row,
     * which adds plus or minus.
     */
    public void setData(AccountRecord data) {
//设置数据
        this.record = data;

        bankCardName.setText(data.getAccountName());
//银行卡名称 = 账户名称
        withdrawTime.setText(data.getCreateTime());
//提现时间 = 创建时间
        cashWithdraw.setText(StringUtils.formatDecimal((data.getMoneyValue())));
//提现金额 = 格式化的金额
        bankCardNumber.setText(data.getAccountNo());
//银行卡账号 = 账户编号
    }
}
