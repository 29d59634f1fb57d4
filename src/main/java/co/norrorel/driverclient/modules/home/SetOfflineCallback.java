package co.norrorel.driverclient.modules.home;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class SetOfflineCallback extends ProgressListenerAdapter<Boolean> {
    final HomePresenter presenter;
    final boolean online;

    SetOfflineCallback(HomePresenter presenter, boolean online) {
        this.presenter = presenter;
        this.online = online;
    }

    @Override public void onSuccess(@NonNull Boolean data, @NonNull Response<Boolean> response) {
        DriverSession.stopDuty();
        DriverSession.stopTimeTrack();
        presenter.view.hideLoading();
        presenter.view.goOffDuty(online);
    }

    @Override public void onFailure(@Nullable Throwable t, @NonNull Response<Boolean> response) {
        presenter.view.hideLoading();
        if (TextUtils.isEmpty(response.message)) {
            presenter.view.showInfo("与服务器连接失败,无法下班,请稍后重试");
        } else {
            presenter.view.showInfo(response.message);
        }
    }
}
