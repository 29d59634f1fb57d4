/*
 * Registration screen. onCreateView binds the phone, password, toggle, captcha field and captcha
 * button, and clicks reach onClick, which switches on the view id. Asking for a captcha validates
 * the phone and sends it with a CaptchaSendCallback, whose success starts a countdown that
 * disables the button. Submitting validates all fields and sends them with a RegisterCallback.
 * Entered values go into the static RegisterForm, and the host activity must implement
 * StateCallback.
 */
package co.norrorel.driverclient.modules.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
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
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.driverclient.utils.TimerUtils;
import co.norrorel.driverclient.views.activities.LoginActivity;
import co.norrorel.driverclient.views.activities.WebPageActivity;
import co.norrorel.driverclient.views.activities.callbacks.StateCallback;
import co.norrorel.driverclient.views.fragments.DefaultPresenterFragment;

import java.util.Timer;

public class RegisterFragment extends DefaultPresenterFragment {

    /**
     * Set from the host context in onAttach and cleared in onDetach; RegisterCallback checks it
     * for null because a reply can arrive after detach.
     */
    StateCallback listener;

    @BindView(R.id.register_phone)
    EditText phoneText;

    @BindView(R.id.register_password)
    EditText pwdText;

    @BindView(R.id.register_toggle)
    ImageButton toggleButton;

    @BindView(R.id.register_captcha)
    EditText captchaText;

    @BindView(R.id.register_countdown_button)
    Button captchaButton;

    Timer captchaTimer;
    /**
     * Remaining count shown on the captcha button; startCountdown resets it to 60 and each
     * updateCountdown lowers it by one.
     */
    int countdown = 60;

    public RegisterFragment() {
    }

    public static RegisterFragment newInstance() {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.register_countdown_button, R.id.register_submit, R.id.register_already, R.id.register_toggle, R.id.register_protocol})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.register_action:
                submitRegister();
                break;
            case R.id.captcha_button:
                requestCaptcha();
                break;

            case R.id.login_action:

                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;

            case R.id.captcha_action:
                showProtocol();
                break;

            case R.id.toggle_button:
                // Only the exact visible-password type counts as shown. Any other type, including
                // the one first set by the layout, is treated as hidden, so the tap switches it to
                // visible.
                if (pwdText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    pwdText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable etable = pwdText.getText();
                    // Moving the cursor to the end after the type change lets typing continue
                    // after the existing characters.
                    Selection.setSelection(etable, etable.length());
                    toggleButton.setImageResource(R.drawable.button_register_invisible);
                } else {
                    pwdText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable etable = pwdText.getText();
                    Selection.setSelection(etable, etable.length());
                    toggleButton.setImageResource(R.drawable.button_register_visible);

                }

        }
    }

    final void onCaptchaSent() {
        startCountdown();
    }

    /**
     * Called by CaptchaSendCallback on failure. The server message wins, with a fixed fallback
     * when it is empty, and stopCountdown re-enables the button so the user can ask again.
     */
    final void handleCaptchaError(Response response) {

        if (TextUtils.isEmpty(response.message)) {

            showMessage("发送验证码失败");

        } else

            showMessage(response.message);
        stopCountdown();
    }


    void handleRegisterError(Response response) {
        if (TextUtils.isEmpty(response.message)) {
            showMessage("注册失败");
        } else
            showMessage(response.message);

    }

    /**
     * Called on each tick through CountdownTask. After startCountdown sets 60, the first call
     * shows 59, and the 60th reaches 0, restoring the send label and enabling the button. The <=
     * check also covers any ticks past zero.
     */
    final void updateCountdown() {
        countdown--;
        if (countdown <= 0) {
            captchaButton.setText(R.string.register_send_captcha);
            captchaButton.setEnabled(true);
        }
        else {
            captchaButton.setText(String.valueOf(countdown));
        }
    }

    /**
     * The button is disabled at once but keeps its label until the first tick. Scheduling goes to
     * TimerUtils.scheduleCounted with 60, 0L and 1000, and the returned Timer is kept for
     * stopCountdown.
     */
    private void startCountdown() {

        countdown = 60;
        captchaButton.setEnabled(false);
        int[] counter = {0};
        CountdownTask task = new CountdownTask(this, counter);
        captchaTimer = TimerUtils.scheduleCounted(task, 60, 0L, 1000);
    }


    /**
     * Restores the button's label and enabled state, then cancels the kept timer.
     */
    private void stopCountdown() {

        captchaButton.setText(R.string.register_send_captcha);
        captchaButton.setEnabled(true);
        TimerUtils.cancelTimer(captchaTimer);
    }

    //接口调用
    private void requestCaptcha() {


        //验证格式
        RegisterForm.phone = phoneText.getText().toString().trim();

        // The trimmed phone was stored in RegisterForm before these checks, so even a rejected
        // value replaces the earlier one.
        if (TextUtils.isEmpty(RegisterForm.phone)) {
            showMessage("电话号码不能为空");
        } else if (!StringUtils.isPhoneNumber(RegisterForm.phone)) {
            showMessage("电话号码不正确");
        } else {
            // The dialog ignores outside touches but, unlike the submit dialog, stays cancelable;
            // CaptchaSendCallback dismisses it on either outcome.
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(getString(R.string.progress_caption_wait));
            dialog.show();

            DriverRequests.sendValidateCode(RegisterForm.phone, new CaptchaSendCallback(this, dialog));

        }

    }

    //接口调用
    private void submitRegister() {


        //验证格式
        RegisterForm.phone = phoneText.getText().toString().trim();
        RegisterForm.password = pwdText.getText().toString().trim();
        String code = captchaText.getText().toString().trim();

        // Checks run in order and stop at the first failure, each showing one message: empty
        // phone, bad phone format, empty password, a password rejected by
        // StringUtils.isValidPassword, then an empty captcha.
        if (TextUtils.isEmpty(RegisterForm.phone)) {
            showMessage("电话号码不能为空");
        } else if (!StringUtils.isPhoneNumber(RegisterForm.phone)) {
            showMessage("电话号码不正确");

        } else if (TextUtils.isEmpty(RegisterForm.password)) {
            showMessage("密码不能为空");

        } else if (!StringUtils.isValidPassword(RegisterForm.password)) {
            showMessage("密码长度在6-20之间");
        } else if (TextUtils.isEmpty(code)) {
            showMessage("验证码不能为空");

        } else {
            // Hides the keyboard and shows a non-cancelable dialog that covers the screen until
            // RegisterCallback dismisses it.
            DialogUtils.hideKeyboard(getActivity());

            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(getString(R.string.progress_caption_wait));
            dialog.show();
            DriverRequests.validateCode(RegisterForm.phone, RegisterForm.password, captchaText.getText().toString().trim(),
                    new RegisterCallback(this, dialog));

        }
    }

    private void showProtocol() {
        WebPageActivity.start("http://m.freightapp.example/u/html/driver-protocol.html", "示例货运司机服务协议", getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement StateCallback fails at attach time with a
        // ClassCastException naming the context.
        try {
            listener = (StateCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, while the bound captcha button is still set.
        stopCountdown();
        super.onDestroyView();
    }
}
