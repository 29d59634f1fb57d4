package co.norrorel.driverclient.modules.home;

import android.support.annotation.NonNull;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.request.HttpClientManager;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class DriverInfoCallback extends ProgressListenerAdapter<Driver> {
    final HomePresenter presenter;

    DriverInfoCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onSuccess(@NonNull Driver driver, @NonNull Response<Driver> response) {
        DriverSession.setDriver(driver);
        presenter.view.showDriver(driver);
        HttpClientManager.clearUserAgent();
    }

    @Override public void onFailure(Throwable t, @NonNull Response<Driver> response) {

    }
}
