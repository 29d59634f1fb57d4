/*
 * Withdrawal screen showing the available balance, a hint, an add-card prompt and a list of
 * records below a header. onCreate inflates the header into the ListView and wires the listeners.
 * BaseMvpActivity then hands the intent to WithdrawPresenter, which calls back through the WithdrawView methods
 * here for balance, cards, loading and errors. onResume reports the adapter's size so the
 * presenter can check the no-card state again, for example after returning from
 * AddBankCardActivity.
 */
package co.norrorel.driverclient.modules.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.AccountRecord;
import co.norrorel.driverclient.modules.addbankcard.AddBankCardActivity;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.driverclient.views.activities.BaseMvpActivity;
import co.norrorel.driverclient.views.adapters.SimpleWithdrawDepositHistoryAdapter;
import co.norrorel.driverclient.views.views.LoadingView;

import java.util.ArrayList;

public class WithdrawActivity extends BaseMvpActivity implements View.OnClickListener, WithdrawView {

    ListView listView;
    LoadingView loadingView;

    View headerView;
    View noCardView;
    View withdrawButton;
    TextView balanceText;
    TextView hintText;

    SimpleWithdrawDepositHistoryAdapter adapter;

    /**
     * Reached through ReloadListener when the LoadingView retry fires; it reloads the card list.
     */
    final void onReload() {
        ((WithdrawPresenter)presenter).loadBankCards();
    }

    @Override
    public void showBalance(Double balance) {
        balanceText.setText(StringUtils.formatDecimal(balance.doubleValue()));
    }

    @Override
    public void onClick(View v) {
        // Both the no-card prompt and the card button lead to the add-card screen through the
        // presenter.
        switch (v.getId()) {
            case R.id.withdraw_no_card_view:
            case R.id.withdraw_card_btn:
                ((WithdrawPresenter)presenter).onAddCardClick();
                break;
            case R.id.backbtn:
                finish();
                break;
        }
    }

    @Override
    public void showBankCards(ArrayList<AccountRecord> bankCards, boolean hasCompanyId) {
        // hasCompanyId chooses the hint. Without a company id, it says withdrawal is unavailable
        // until a bank account is provided and asks the driver to contact management. With one, it
        // says settlement happens each Friday for the previous Monday to Sunday.
        if (!hasCompanyId) {
            hintText.setText("未提供银行账号，暂不可提现，请及时联系司管人员");
        } else {
            hintText.setText("平台结算方式为每周五结算上周（周一到周日）的金额");
        }
        // The adapter is refilled and then notified, so the list redraws with the new records.
        adapter.setItems(bankCards);
        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    public void showNoCard() {
        noCardView.setVisibility(View.VISIBLE);
        hintText.setText("添加银行卡之后，您才可以提现");
        // The no-card state also hides the loading view.
        hideLoading();
    }

    @Override
    public void hideNoCard() {
        noCardView.setVisibility(View.GONE);
        hintText.setText("平台结算方式为每周五结算上周（周一到周日）的金额");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        listView = (ListView) findViewById(R.id.list_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);

        // The header is inflated without a parent and added with addHeaderView. Its child views
        // are looked up on the header, not on the activity layout.
        headerView = View.inflate(this, R.layout.header_withdraw, null);
        noCardView = headerView.findViewById(R.id.withdraw_no_card_view);
        withdrawButton = headerView.findViewById(R.id.withdraw_card_btn);
        balanceText = (TextView) headerView.findViewById(R.id.withdraw_balance_text);
        hintText = (TextView) headerView.findViewById(R.id.withdraw_hint_text);
        listView.addHeaderView(headerView);
        adapter = new SimpleWithdrawDepositHistoryAdapter(this);
        listView.setAdapter(adapter);
        loadingView.setReloadListener(new ReloadListener(this));
        noCardView.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        findViewById(R.id.backbtn).setOnClickListener(this);
        ((WithdrawPresenter)presenter).onStartWithIntent(getIntent(), savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((WithdrawPresenter)presenter).onBankCardCount(adapter.getItems().size());
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        loadingView.hideAll();
    }

    @Override
    public void showError() {
        loadingView.showReload();
    }

    @Override
    public void openAddBankCard() {
        startActivity(new Intent(this, AddBankCardActivity.class));
    }
}
