/*
 * Receives the outcome of the record request. On success it keeps the bundle as the presenter's
 * cachedData, shows its items and summary, then stores it in the activity's shared cache; on
 * failure the page shows its reload prompt.
 */
package co.norrorel.driverclient.modules.record.fragment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.modules.record.fragment.model.RecordBundle;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class RecordRequestCallback extends ProgressListenerAdapter<RecordBundle> {
    final RecordPresenter presenter;

    RecordRequestCallback(RecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull RecordBundle result, @NonNull Response<RecordBundle> response) {
        // cachedData must be assigned before cacheData runs, because cacheData puts that field
        // into fragmentCache under the presenter's record type.
        presenter.cachedData = result;
        ((RecordView) presenter.view).showRecords(result.getItems());
        presenter.view.showSummary(result.getRecord());
        presenter.cacheData();
    }

    @Override
    public void onFailure(@Nullable Throwable e, @NonNull Response<RecordBundle> response) {
        presenter.view.showError();
    }
}
