/*
 * Scheduled sixty seconds after a successful grab; closes the grab screen through finishSafely.
 */
package co.norrorel.driverclient.modules.grab;

class ReturnToIdleTask implements Runnable {
	final GrabOrderPresenter presenter;

	ReturnToIdleTask(GrabOrderPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		presenter.view.finishSafely();
	}
}
