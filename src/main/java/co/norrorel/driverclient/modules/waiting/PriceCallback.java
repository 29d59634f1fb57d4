/*
 * Receives the realtime price asked for by WaitingFragment.fetchPrice. It formats the value with
 * StringUtils.formatDecimal and writes it into the fragment's payText.
 */
package co.norrorel.driverclient.modules.waiting;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.utils.StringUtils;

class PriceCallback extends ProgressListenerAdapter<Double> {
    final WaitingFragment fragment;

    PriceCallback(WaitingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(@NonNull Double aDouble, @NonNull Response<Double> response) {
        fragment.payText.setText(StringUtils.formatDecimal(aDouble.doubleValue()));
    }

    @Override
    public void onFailure(@Nullable Throwable throwable, @NonNull Response<Double> response) {
    }
}
