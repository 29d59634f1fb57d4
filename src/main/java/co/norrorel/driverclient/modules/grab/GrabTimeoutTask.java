/*
 * Runnable scheduled one minute after a grab order opens; it closes the screen through
 * finishSafely.
 */
package co.norrorel.driverclient.modules.grab;

class GrabTimeoutTask implements Runnable {
	final GrabOrderPresenter presenter;

	GrabTimeoutTask(GrabOrderPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		presenter.view.finishSafely();
	}
}
