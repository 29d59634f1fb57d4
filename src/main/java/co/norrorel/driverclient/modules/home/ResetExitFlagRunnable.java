package co.norrorel.driverclient.modules.home;

class ResetExitFlagRunnable implements Runnable {
    final HomePresenter presenter;

    ResetExitFlagRunnable(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void run() {
        presenter.backPressed = false;
    }
}
