/*
 * Screen operations that LoginPresenter drives. showTip, which the presenter also uses, comes from
 * the inherited ToastView contract.
 */
package co.norrorel.driverclient.modules.login.login;

import co.norrorel.driverclient.views.contracts.ToastView;

public interface LoginView extends ToastView {
    void showLoading();

    void hideLoading();

    void navigateToMain();

    void navigateToRegister();

    void notifyListener();
}
