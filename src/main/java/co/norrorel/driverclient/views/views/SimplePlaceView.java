/*
 * Shows one address with a type icon, the consignee, the full address and a navigation button.
 * setPlace stores the address and hides the whole view when it is null. Otherwise it fills in the
 * texts and colours the consignee and the button according to the highlight flag. The navigation
 * click handler is created once, with this view, during construction.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Address;

public class SimplePlaceView extends FrameLayout {
//简单的地点视图


    Address place;

    @BindView(R.id.simpleText) TextView simpleText;
//简单文本框

    @BindView(R.id.detailText) TextView detailText;
//详情文本框

    @BindView(R.id.navText)Button navView;
//一键导航按钮

    @BindView(R.id.typeText) ImageView typeText;
//地点类型图标

    public SimplePlaceView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_simple_place,this);
        ButterKnife.bind(this);
        // The handler is set up once, before any place is assigned.
        navView.setOnClickListener(new SimplePlaceNavClickListener(this));
//初始化一键导航的点击事件
    }

    public void setPlace(Address place,boolean highlight) {
        this.place = place;
        // The null place is still stored in the field before the view is hidden.
        if (place==null) {
//没有地址时隐藏整个视图
            setVisibility(GONE);
        } else {

            // Address types other than 1, 2 and 3 leave the icon as it was, from the layout or an
            // earlier call.
            if (place.getAddressType()==1){
//地址类型为1,显示起点图标
                typeText.setImageResource(R.drawable.ic_start_point);
            }else if (place.getAddressType()==2){
//地址类型为2,显示终点图标
                typeText.setImageResource(R.drawable.ic_end_point);
            }else if(place.getAddressType()==3){
//地址类型为3,显示途经点图标
                typeText.setImageResource(R.drawable.ic_pass);
            }
            simpleText.setText(place.getConsignee());
            //设置地址所有人
            detailText.setText(place.getFullAddress());
            //设置详细地址

            if (TextUtils.isEmpty(place.getFullAddress())){
//详细地址为空时隐藏
                detailText.setVisibility(GONE);
            }else{
                // The detail line is shown again explicitly because an earlier empty address may
                // have hidden it. TextUtils.isEmpty treats null and empty strings alike.
                detailText.setVisibility(VISIBLE);
            }

            // The consignee text and the navigation button share one colour: theme red when
            // highlighted, gray otherwise.
            if (highlight) {
                simpleText.setTextColor(getResources().getColor(R.color.theme_red));
//高亮时文本框使用主题红色
                navView.setTextColor(getResources().getColor(R.color.theme_red));
//导航按钮 也是

            } else {
                simpleText.setTextColor(getResources().getColor(R.color.text_gray));
//否则 文本框是 灰色
                navView.setTextColor(getResources().getColor(R.color.text_gray));
//导航按钮和文本框一样
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button gives up its space in the layout.
     */
    public void setNavVisible(boolean v){
//设置导航按钮是否可见
        if (v){
            navView.setVisibility(VISIBLE);
        }else{
            navView.setVisibility(GONE);
        }
    }

    public void setData(Address data){
//设置数据(不高亮)
        setPlace(data,false);
    }

}
