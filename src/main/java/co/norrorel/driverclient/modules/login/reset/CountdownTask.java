/*
 * Timer task for the captcha countdown. Each run increments the shared one-element counter array,
 * then calls the presenter's tick.
 */
package co.norrorel.driverclient.modules.login.reset;

class CountdownTask implements Runnable {
  final ResetPasswordPresenter presenter;

  final int[] counter;

  CountdownTask(ResetPasswordPresenter presenter, int[] counter) {
    this.presenter = presenter;
    this.counter = counter;
  }

  @Override
  public void run() {
    ++counter[0];
    presenter.tick();
  }
}
