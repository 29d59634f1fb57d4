/*
 * Contract for a view with arguments that accepts short message and tip strings to show.
 */
package co.norrorel.driverclient.views.contracts;

import co.norrorel.presenter.view.ArgumentsView;

/**
 * 负责提示view
 */
public interface ToastView extends ArgumentsView {

  void showMessage(String message);

  void showTip(String tip);
}
