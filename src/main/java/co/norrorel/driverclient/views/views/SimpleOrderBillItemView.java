/*
 * One row in an account record list. setData stores the record and fills in the time, the signed
 * amount, the order number and the remark, colouring the amount by its direction.
 */
package co.norrorel.driverclient.views.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.AccountRecord;
import co.norrorel.driverclient.utils.StringUtils;

public class SimpleOrderBillItemView extends FrameLayout {
//简单的订单单据项


    @BindView(R.id.bankCardName)
    TextView moneyTypeText;
//金额类型

    @BindView(R.id.orderTime)
    TextView orderTime;
//创建时间

    @BindView(R.id.orderIncome)
    TextView orderIncome;
//金额

    @BindView(R.id.orderNumber)
    TextView orderNumber;
//编号

    AccountRecord data;
//帐户记录实例

    public SimpleOrderBillItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * Inflating before binding is needed so the four text views exist when they are looked up.
     */
    private void initView() {
        inflate(getContext(), R.layout.activity_simple_order_bill_item_view,this);
//加载布局到本对象
        ButterKnife.bind(this);
    }

    /**
     * Returns the record last passed to setData, or null before the first call.
     */
    public AccountRecord getData() {
        //获取数据
        return data;
    }

    @SuppressLint("SetTextI18n")
    public void setData(AccountRecord data) {
//设置数据
        this.data=data;
        // The record must be non-null; every getter below is called on it.
        orderTime.setText(data.getCreateTime());
        //设置创建时间
        if(data.getDirection()==1){
            //方向为1时按收入显示
            orderIncome.setTextColor(getContext().getResources().getColor(R.color.money_text_in));
            // Direction 1 means incoming. For example, a value of 12.5 shows "+" before the
            // formatted 12.5, in the income colour.
            orderIncome.setText("+" + StringUtils.formatDecimal(data.getMoneyValue()));
            //设置收入金额颜色
        }else{
            // Any direction other than 1, including 0 or a negative value, is treated as outgoing
            // and shows a minus sign in the outgoing colour.
            orderIncome.setTextColor(getContext().getResources().getColor(R.color.money_text_out));
            orderIncome.setText("-"+ StringUtils.formatDecimal(data.getMoneyValue()));
//设置支出金额颜色
        }

        orderNumber.setText(data.getOrderNo());
        //设置订单编号
        moneyTypeText.setText(data.getRemark());
        //帐户记录的备注作为金额类型显示
    }
}
