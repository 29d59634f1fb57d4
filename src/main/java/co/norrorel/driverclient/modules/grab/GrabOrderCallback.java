/*
 * Relays the grab request outcome to the presenter: any success reply goes to onGrabSucceeded and
 * any failure to onGrabFailed. The Boolean result itself is never inspected.
 */
package co.norrorel.driverclient.modules.grab;

import android.support.annotation.NonNull;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class GrabOrderCallback extends ProgressListenerAdapter<Boolean> {
	final GrabOrderPresenter presenter;

	GrabOrderCallback(GrabOrderPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(@NonNull Boolean result, @NonNull Response<Boolean> response) {
		presenter.onGrabSucceeded();
	}

	@Override
	public void onFailure(Throwable throwable, @NonNull Response<Boolean> response) {
		presenter.onGrabFailed();
	}
}
