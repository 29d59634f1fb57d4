/*
 * Receives the vehicle type list result for InputVehicleDetailFragment and dismisses the given
 * progress dialog on either outcome. On success it replaces the contents of the fragment's
 * vehicleTypes with the returned list. VehicleTypeSelectListener later reads that list by dialog
 * position.
 */
package co.norrorel.driverclient.modules.register;

import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.models.VehicleType;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.utils.DialogUtils;

import java.util.ArrayList;

class VehicleTypeListCallback extends ProgressListenerAdapter<ArrayList<VehicleType>> {

    final InputVehicleDetailFragment fragment;
    final ProgressDialog progressDialog;

    VehicleTypeListCallback(InputVehicleDetailFragment fragment,
                            ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(@Nullable Throwable t, @NonNull Response<ArrayList<VehicleType>> response) {
        // On failure vehicleTypes is left untouched, so any earlier list stays in place.
        DialogUtils.dismiss(progressDialog);
    }

    @Override
    public void onSuccess(@NonNull ArrayList<VehicleType> data,
                          @NonNull Response<ArrayList<VehicleType>> response) {
        DialogUtils.dismiss(progressDialog);
        // Clearing and then adding keeps the same list instance, so code holding
        // fragment.vehicleTypes sees the new items; an empty result leaves the list empty.
        fragment.vehicleTypes.clear();
        fragment.vehicleTypes.addAll(data);
    }
}
