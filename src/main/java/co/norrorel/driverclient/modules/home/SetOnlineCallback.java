package co.norrorel.driverclient.modules.home;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class SetOnlineCallback extends ProgressListenerAdapter<Boolean> {
    final HomePresenter presenter;
    final boolean online;

    SetOnlineCallback(HomePresenter presenter, boolean online) {
        this.presenter = presenter;
        this.online = online;
    }

    @Override public void onSuccess(@NonNull Boolean data, @NonNull Response<Boolean> response) {
        presenter.startTimer();

        DriverSession.startDuty();
        DriverSession.startTimeTrack();

        presenter.view.hideLoading();
        presenter.view.goOnDuty(online);
        presenter.view.refreshDriverStatus();
    }

    @Override public void onFailure(@Nullable Throwable t, @NonNull Response<Boolean> response) {
        presenter.view.hideLoading();
        if (TextUtils.isEmpty(response.message)) {
            presenter.view.showInfo("与服务器连接失败,无法上班,请稍后重试");
        } else {
            presenter.view.showInfo(response.message);
        }
    }
}
