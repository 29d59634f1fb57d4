/*
 * List adapter that shows each AccountRecord as a SimpleWithdrawDepositHistoryItemView. It creates
 * a view only when no recycled view is offered, and fills the view with the record at the given
 * position only when it has that type.
 */
package co.norrorel.driverclient.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.norrorel.driverclient.models.AccountRecord;
import co.norrorel.driverclient.views.views.SimpleWithdrawDepositHistoryItemView;

/**
 * 提现历史记录的适配
 */
public class SimpleWithdrawDepositHistoryAdapter extends BaseListAdapter<AccountRecord> {

    public SimpleWithdrawDepositHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = new SimpleWithdrawDepositHistoryItemView(context);
        } else {
            view = convertView;
        }
        // A recycled view of another type is returned unchanged, so its old contents stay on
        // screen.
        if (view instanceof SimpleWithdrawDepositHistoryItemView) {
            ((SimpleWithdrawDepositHistoryItemView) view).setData(items.get(position));
        }
        return view;
    }
}
