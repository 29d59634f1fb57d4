/*
 * Handles the vehicle license upload result, storing the returned string in the shared static
 * RegisterForm and refreshing the fragment's license image view. Success shows the local file at
 * filePath through Picasso. Failure shows the server message, or a fixed default when that message
 * is empty. Both paths reset vehicleLicenseImageUrl2 to empty and call dismissLoading.
 */
package co.norrorel.driverclient.modules.register;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.squareup.picasso.Picasso;

import java.io.File;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class VehicleLicenseUploadCallback extends ProgressListenerAdapter<String> {

    final InputDriverDetailFragment fragment;

    final String filePath;

    VehicleLicenseUploadCallback(InputDriverDetailFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(@NonNull String data,
                          @NonNull Response<String> response) {
        fragment.dismissLoading();
        RegisterForm.vehicleLicenseImageUrl = data;
        RegisterForm.vehicleLicenseImageUrl2 = "";
        fragment.imgVehicleLicense.setVisibility(View.VISIBLE);
        Picasso.with(fragment.getContext()).load(new File(filePath))
                .into(fragment.imgVehicleLicense);
    }

    @Override
    public void onFailure(Throwable t, @NonNull Response<String> response) {
        // vehicleLicenseImageUrl keeps any earlier value when this upload fails.
        RegisterForm.vehicleLicenseImageUrl2 = "";
        if (TextUtils.isEmpty(response.message)) {
            fragment.showMessage("上传行驶证失败");
        } else {
            fragment.showMessage(response.message);
        }
        fragment.dismissLoading();
    }
}
