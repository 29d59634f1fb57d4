/*
 * Shows one system message. The activity binds its title, date, content and loading views, builds
 * a MessagePresenter, and hands it the launching intent. From then on the presenter drives the
 * screen through the MessageView callbacks. The loading view's retry goes back to the presenter's
 * fetchMessage, and the navigation bar's left view closes the screen.
 */
package co.norrorel.driverclient.modules.message.messagePage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.views.activities.BaseMvpActivity;
import co.norrorel.driverclient.views.views.LoadingView;
import co.norrorel.presenter.base.lifecycle.ActivityLifecycle;

public class MessageActivity extends BaseMvpActivity implements MessageView {

    @BindView(R.id.message_title)
    TextView title;

    @BindView(R.id.message_date)
    TextView date;

    @BindView(R.id.message_content)
    TextView content;

    @BindView(R.id.message_loading_view)
    LoadingView loadingView;

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        loadingView.hideAll();
    }

    @Override
    public void showLoadError() {
        loadingView.showReload();
    }

    @Override
    @OnClick(R.id.navigateionbar_left_view)
    public void finish() {
        super.finish();
    }

    @Override
    public void showMessage(SystemMessage message) {
        title.setText(message.title);
        date.setText(message.createTime);
        content.setText(message.content);
    }

    @NonNull
    public MessagePresenter initPresenter() {
        return new MessagePresenter(this);
    }

    /**
     * The base class receives the presenter from here. onCreate and MessageReloadListener both
     * cast it back to MessagePresenter, so this must keep returning one.
     */
    @NonNull
	@Override
	public ActivityLifecycle createPresenter() {
		return initPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		// Binding must come after setContentView and before the next two lines, which would
		// otherwise dereference null views.
		ButterKnife.bind(this);
        loadingView.setReloadListener(new MessageReloadListener(this));
        ((MessagePresenter) presenter).onStartWithIntent(getIntent(), savedInstanceState);
	}
}
