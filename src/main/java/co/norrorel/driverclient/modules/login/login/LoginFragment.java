/*
 * Presents the login screen. Clicks go through the binding's listeners to onClick, which reads the
 * inputs and calls the LoginPresenter. The presenter answers through the LoginView methods here:
 * loading dialog, tips and navigation. Views are bound in onCreateView and unbound in
 * onDestroyView. The host activity must implement ActionCallback; it is held from onAttach to
 * onDetach, and the forgot-password button ends up notifying it.
 */
package co.norrorel.driverclient.modules.login.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.modules.home.MainActivity;
import co.norrorel.driverclient.modules.register.RegisterActivity;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.views.activities.callbacks.ActionCallback;
import co.norrorel.driverclient.views.fragments.BasePresenterFragment;
import co.norrorel.presenter.base.lifecycle.FragmentLifecycle;

public class LoginFragment extends BasePresenterFragment implements LoginView {
    @BindView(R.id.phone)
    EditText phoneText;
    @BindView(R.id.pwd)
    EditText pwdText;
    @BindView(R.id.toggle)
    ImageButton toggleButton;

    ProgressDialog progressDialog;
    /**
     * Null after onDetach, which notifyListener checks before calling.
     */
    private ActionCallback listener;
    private Unbinder unbinder;

    public static LoginFragment newInstance() {
        LoginFragment fragment =new LoginFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void showLoading() {
        progressDialog = new ProgressDialog(getActivity());
        // Neither outside touches nor the back key close the dialog, so it stays until hideLoading
        // runs on the login reply.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("登录中,请稍候……");

        progressDialog.show();
    }

    @Override
    @NonNull
    public FragmentLifecycle createPresenter() {
        return newPresenter();
    }

    @Override public void hideLoading() {
        DialogUtils.dismiss(progressDialog);
    }

    @Override public void navigateToMain() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        // Finishing the host drops the login screen from the back stack. navigateToRegister leaves
        // it in place, so back returns here.
        getActivity().finish();
    }

    @Override public void navigateToRegister() {
        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        startActivity(intent);
    }

    @Override public void notifyListener() {
        if (listener != null) {
            listener.onAction();
        }
    }

    @NonNull
    public LoginPresenter newPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not an ActionCallback makes attach fail at once with a new
            // ClassCastException naming the host.
            listener = (ActionCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * All four listeners land here. The view id picks the action, and the inherited presenter is
     * cast to the LoginPresenter built by newPresenter.
     */
    @OnClick({R.id.btn_login, R.id.btn_register, R.id.btn_forget, R.id.toggle}) public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_login:
            // Inputs are trimmed first, so " 123 " reaches the presenter as "123".
            String phone = phoneText.getText().toString().trim();
            String password = pwdText.getText().toString().trim();

            ((LoginPresenter) presenter).login(phone, password);
            break;

        case R.id.btn_register:
            ((LoginPresenter) presenter).onRegisterClicked();
            break;

        // Routed through onLoginCancelled, which calls notifyListener and so reaches the host's
        // ActionCallback.
        case R.id.btn_forget:
            ((LoginPresenter) presenter).onLoginCancelled();
            break;

        case R.id.toggle:
            // Only the bare visible-password variation set by the else branch matches here, so any
            // other starting type makes the first click show the password. Each branch then moves
            // the cursor back to the end of the text.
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
        View view = inflater.inflate(R.layout.fragment_login,container,false);
        // The Unbinder is kept so onDestroyView can clear the bound views and listeners; a second
        // unbind would throw.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
