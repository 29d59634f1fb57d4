/*
 * Contract for a finishable view that receives info, warning and error strings from its caller.
 */
package co.norrorel.driverclient.views.contracts;

import co.norrorel.presenter.view.FinishableView;

/**
 * 负责展示和通知一些状态
 */
public interface StatusView extends FinishableView {

  void showInfo (String info);

  void showWarning (String warning);

  void showError (String error);
}
