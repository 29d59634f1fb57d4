/*
 * Shows the user fee and the coupon deduction of a cash-paid order, hiding the row of any amount
 * that is zero.
 */
package co.norrorel.driverclient.views.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.utils.StringUtils;

public class PayByShipperCashView extends BaseOrderView {
//通过现金支付


    @BindView(R.id.tv_user_order_fee)
    TextView tvUserOrderFee;
//费用金额

    @BindView(R.id.tv_order_price_deduction)
    TextView tvOrderPriceDeduction;
//抵扣现金券
    @BindView(R.id.userFeeText)
    TextView userFeeText;
//运输费用

    public PayByShipperCashView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.item_in_order_detail_cash,this);
        ButterKnife.bind(this);
        resetFees();
    }


    /**
     * Writes the amount with a yuan suffix, then shows or hides the text view's parent row. The
     * row is hidden only when fee equals zero; a view without a parent just receives its text.
     */
    private void setFeeText(TextView text,double fee){

        text.setText(String.format("%s元",StringUtils.formatDecimal(fee)));

        // 金额为0时隐藏所在的整行
        if (text.getParent()!=null){
            View view = (View) text.getParent();
            if (fee!=0)
                view.setVisibility(VISIBLE);
            else
                view.setVisibility(GONE);
        }

    }

    /**
     * Called during construction, so both rows stay hidden until setData supplies the amounts.
     */
    private void resetFees(){
        setFeeText(tvOrderPriceDeduction,0);
        setFeeText(tvUserOrderFee,0);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void setData(Order data) {
        // userFeeText gets the plain formatted amount, without the suffix that setFeeText adds to
        // the rows.
        userFeeText.setText(StringUtils.formatDecimal(data.getBill().getUserFee()));
        // The deduction is negated so it displays as a minus amount, for example 5 is passed as
        // -5. A deduction of 0 becomes -0.0, which still compares equal to 0, so the row is
        // hidden.
        setFeeText(tvOrderPriceDeduction,-data.getBill().getDeductionFee());
        setFeeText(tvUserOrderFee,data.getBill().getUserFee());
    }

}
