/*
 * Screen for inviting shippers: it shows the invite code with its QR image, the invitation counts,
 * and copy and share buttons. onCreate sets the layout, binds views with ButterKnife, then lets
 * the presenter start, which pushes the QR code into the bound views at once. onClick dispatches
 * by view id, logging an analytics event with MobclickAgent before each copy or share.
 */
package co.norrorel.driverclient.modules.invite;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.views.activities.BaseMvpActivity;
import co.norrorel.presenter.base.lifecycle.ActivityLifecycle;

public class InviteShipperActivity extends BaseMvpActivity implements InviteView {

    @BindView(R.id.tv_hygy_success)
    TextView successfulInvitedText;
    @BindView(R.id.tv_hygy_all)
    TextView allInvitedText;

    @BindView(R.id.iv_qrcode_bg)
    ImageView qrView;
    @BindView(R.id.tv_bm)
    TextView qrText;

    /**
     * Argument order matches InviteCountCallback: point x as all invitations, y as successful
     * ones.
     */
    @Override
    public void showCounts(int allCount, int successCount) {
        allInvitedText.setText(String.valueOf(allCount));
        successfulInvitedText.setText(String.valueOf(successCount));
    }

    @Override
    public void showQrCode(String text, Bitmap bitmap) {
        qrText.setText(text);
        qrView.setImageBitmap(bitmap);
    }

    @NonNull
    public InvitePresenter initPresenter() {
        return new InvitePresenter(this);
    }

    @NonNull
    @Override
    public ActivityLifecycle createPresenter() {
        return initPresenter();
    }

    /**
     * InviteShipperBinding wires these same five ids to debounced listeners that call this method.
     */
    @OnClick({R.id.br_back, R.id.tv_fzbm, R.id.ll_wx_pyq, R.id.ll_wechat, R.id.ll_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.br_back:
                finish();
                break;
            case R.id.tv_fzbm:
                MobclickAgent.onEvent(this, "COPY_INVITE_CODE");
                ((InvitePresenter) presenter).copyInviteCode();
                break;
            case R.id.ll_wechat:
                MobclickAgent.onEvent(this, "SHARE_QR_CODE_WX_FRIENDS");
                ((InvitePresenter) presenter).shareWeChat();
                break;
            case R.id.ll_wx_pyq:
                MobclickAgent.onEvent(this, "SHARE_QR_CODE_MOMENTS");
                ((InvitePresenter) presenter).shareMoments();
                break;
            case R.id.ll_qq:
                MobclickAgent.onEvent(this, "SHARE_QR_CODE_WX_FRIENDS");
                ((InvitePresenter) presenter).shareQq(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_shipper);
        // Binding must precede the presenter start, because onStartWithIntent calls showQrCode on
        // the bound views right away.
        ButterKnife.bind(this);
        ((InvitePresenter) presenter).onStartWithIntent(getIntent(), savedInstanceState);
    }

    /**
     * The presenter's onStart body is empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((InvitePresenter) presenter).onStart();
    }
}
