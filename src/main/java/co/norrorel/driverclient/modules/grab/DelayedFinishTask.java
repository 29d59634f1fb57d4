/*
 * Posted two seconds after a matching order cancellation; closes the screen through finishSafely.
 */
package co.norrorel.driverclient.modules.grab;

class DelayedFinishTask implements Runnable {
	final GrabOrderPresenter presenter;

	DelayedFinishTask(GrabOrderPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		presenter.view.finishSafely();
	}
}
