/*
 * Help screen with two rows, each opening a fixed web page in WebPageActivity: one titled as a
 * driver guide and one as driver rules. The back button closes the screen. ButterKnife.bind
 * injects the fields and the click handler, and it must follow setContentView so the view IDs can
 * be found.
 */
package co.norrorel.driverclient.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.rl_title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.ib_back)
    ImageButton imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_driver_guide)
    LinearLayout llDriverGuide;
    @BindView(R.id.ll_driver_rule)
    LinearLayout llDriverRule;

    private void openDriverGuide() {
        String url = "http://m.company.example/u/html/driver-guide.html";
        String title = "司机操作指引";
        WebPageActivity.start(url, title, this);
    }

    private void openDriverRule() {
        String url = "http://m.company.example/u/html/driver-standard.html";
        String title = "司机管理规范";
        WebPageActivity.start(url, title, this);
    }

    /**
     * One handler serves all three IDs by switching on the clicked view's id. Any other id falls
     * through to default and does nothing.
     */
    @OnClick({R.id.ib_back, R.id.ll_driver_guide, R.id.ll_driver_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ll_driver_guide:
                openDriverGuide();
                break;
            case R.id.ll_driver_rule:
                openDriverRule();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding after setContentView is required, since the bound views are looked up in the
        // layout just set.
        ButterKnife.bind(this);
    }

}
