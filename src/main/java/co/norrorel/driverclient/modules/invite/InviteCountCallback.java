/*
 * Passes the invite count result to the presenter's view. On success the point's x becomes the
 * all-invitations count and y the successful count. On failure both counts show as zero.
 */
package co.norrorel.driverclient.modules.invite;

import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class InviteCountCallback extends ProgressListenerAdapter<Point> {

    final InvitePresenter presenter;

    InviteCountCallback(InvitePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull Point point, @NonNull Response<Point> response) {
        presenter.view.showCounts(point.x, point.y);
    }

    @Override
    public void onFailure(@Nullable Throwable throwable, @NonNull Response<Point> response) {
        presenter.view.showCounts(0, 0);
    }
}
