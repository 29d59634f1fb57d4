/*
 * Runs 2000 ms after onPaymentSuccess and asks the view to open MainActivity and close itself.
 */
package co.norrorel.driverclient.modules.pay;

class NavigateHomeRunnable implements Runnable {
  final PayPresenter presenter;

  NavigateHomeRunnable(PayPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    presenter.view.navigateHome();
  }
}
