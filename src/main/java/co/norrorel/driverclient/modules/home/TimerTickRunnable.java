package co.norrorel.driverclient.modules.home;

class TimerTickRunnable implements Runnable {
    final HomePresenter presenter;

    TimerTickRunnable(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void run() {
        presenter.refreshWorkTime();
    }
}
