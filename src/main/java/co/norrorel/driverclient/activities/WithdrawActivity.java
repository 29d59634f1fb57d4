/*
 * Shows the withdrawable income in a list header above the withdraw records, which are requested
 * through ApiClient when the screen is created, with a reload callback attached to the loading
 * view.
 */
package co.norrorel.driverclient.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.adapters.WithdrawAdapter;
import co.norrorel.driverclient.network.api.ApiClient;
import co.norrorel.driverclient.utils.AppUtils;
import co.norrorel.driverclient.views.LoadingView;

public class WithdrawActivity extends BaseActivity {

    ListView listView;
    WithdrawAdapter adapter;
    View headerView;
    TextView availableIncomeText;
    TextView headerInfoText;
    LoadingView loadingView;

    String bankCardNumber;
    double availableIncome;


    final void loadRecords() {
        ApiClient.getWithdrawRecords(new RecordsCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdraw);

        // Both values come from the launching intent; a missing income extra yields 0.
        availableIncome = getIntent().getDoubleExtra("extra.user.available.income", 0);
        bankCardNumber = getIntent().getStringExtra("extra.user.bank.card.number");

        listView = (ListView) findViewById(R.id.list_withdraw);
        // Inflated with no parent and added before setAdapter, since older platform versions
        // expect ListView headers to be added before an adapter is set.
        headerView = View.inflate(this, R.layout.layout_withdraw_header, null);


        availableIncomeText = (TextView) headerView.findViewById(R.id.text_available_income);
        // AppUtils.round is called with 2 places for the displayed income.
        availableIncomeText.setText(String.valueOf(AppUtils.round(availableIncome, 2)));

        headerInfoText = (TextView) headerView.findViewById(R.id.text_tip);

        listView.addHeaderView(headerView);

        adapter = new WithdrawAdapter(this);
        listView.setAdapter(adapter);
        loadingView = (LoadingView) findViewById(R.id.view_loading);
        loadingView.setReloadListener(new ReloadCallback(this));


        loadRecords();


        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));

    }

}
