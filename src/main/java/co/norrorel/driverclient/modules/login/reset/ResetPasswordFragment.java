/*
 * Shows the reset-password screen and forwards its clicks to a ResetPasswordPresenter, while
 * implementing the ResetPasswordView that presenter drives. The captcha button doubles as the
 * countdown display. While the presenter's timer runs, the button is disabled and shows the
 * remaining seconds as its text; afterwards it is re-enabled with its label restored. The
 * presenter's countdown is stopped before the view is destroyed.
 */
package co.norrorel.driverclient.modules.login.reset;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.utils.ActivityStack;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.views.fragments.BasePresenterFragment;
import co.norrorel.presenter.base.lifecycle.FragmentLifecycle;

public class ResetPasswordFragment extends BasePresenterFragment implements ResetPasswordView {
    @BindView(R.id.phone) EditText phoneText;
    @BindView(R.id.captcha) EditText captchaText;
    @BindView(R.id.btn_captcha) Button captchaButton;
    @BindView(R.id.pwd) EditText pwdText;
    @BindView(R.id.toggle) ImageButton toggleButton;

    ProgressDialog progressDialog;

    public static ResetPasswordFragment newInstance() {
        ResetPasswordFragment fragment = new ResetPasswordFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void showLoading() {
        progressDialog = new ProgressDialog(getActivity());
        // Only touches outside the dialog are blocked. The back key can still cancel it, since
        // setCancelable is not called here.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.submit_progress));

        progressDialog.show();
    }

    @Override public void showCountdown(int seconds) {
        // The seconds replace the button label until enableCaptchaButton restores the string
        // resource.
        captchaButton.setText(String.valueOf(seconds));
    }

    @Override
    @NonNull
    public FragmentLifecycle createPresenter() {
        return newPresenter();
    }

    @Override public void hideLoading() {
        DialogUtils.dismiss(progressDialog);
    }

    @Override public void disableCaptchaButton() {
        captchaButton.setEnabled(false);
    }

    @Override public void enableCaptchaButton() {
        captchaButton.setText(R.string.btn_captcha);
        captchaButton.setEnabled(true);
    }

    @Override public void navigateToLogin() {
        // Finishes the host activity through ActivityStack rather than starting a login screen.
        ActivityStack.finishActivity(getActivity());
    }

    @NonNull
    public ResetPasswordPresenter newPresenter() {
        return new ResetPasswordPresenter(this);
    }

    /**
     * All three listeners land here. The id picks the action, and the inherited presenter is cast
     * to the ResetPasswordPresenter built by newPresenter.
     */
    @OnClick({R.id.btn_save, R.id.btn_captcha, R.id.toggle}) public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_save:
            // Values are trimmed. Note that resetPassword takes the password before the captcha.
            String phone = phoneText.getText().toString().trim();
            String captcha = captchaText.getText().toString().trim();
            String password = pwdText.getText().toString().trim();

            ((ResetPasswordPresenter) presenter).resetPassword(phone, password, captcha);
            break;

        case R.id.btn_captcha:
            // Reuses the phone local declared in the save case. A switch shares one scope, and the
            // assignment here gives the variable a value before use.
            phone = phoneText.getText().toString().trim();

            ((ResetPasswordPresenter) presenter).sendCaptcha(phone);
            break;

        case R.id.toggle:
            // Same toggle as on the login screen. Only the bare visible-password variation counts
            // as visible, and the cursor is moved back to the end of the text.
            if (pwdText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                pwdText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                Editable etable = pwdText.getText();
                Selection.setSelection(etable, etable.length());
                toggleButton.setImageResource(R.drawable.ic_login_in_visible);
            } else {
                pwdText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                Editable etable = pwdText.getText();
                Selection.setSelection(etable, etable.length());
                toggleButton.setImageResource(R.drawable.ic_login_visible);
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Stops the countdown, which re-enables the captcha button and cancels the timer, before the
     * base class destroys the view.
     */
    @Override
    public void onDestroyView() {
        ((ResetPasswordPresenter) presenter).onPause();
        super.onDestroyView();
    }
}
