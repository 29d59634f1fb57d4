package co.norrorel.driverclient.modules.register;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.e.b.ak;

import java.io.File;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

/**
 * Upload callback for the vehicle licence photo. On success it stores the returned URL in
 * RegisterForm and shows the local file as a preview.
 */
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
        RegisterForm.vehicleLicenseUrl = data;
        // The pending path is cleared on both success and failure, so a finished upload is never
        // treated as still pending.
        RegisterForm.vehicleLicenseFilePath = "";
        fragment.imgVehicleLicense.setVisibility(View.VISIBLE);
        ak.a(fragment.getContext()).a(new File(filePath))
                .a(fragment.imgVehicleLicense);
    }

    @Override
    public void onFailure(Throwable t, @NonNull Response<String> response) {
        RegisterForm.vehicleLicenseFilePath = "";
        // If the server message is empty, a fixed fallback text is shown instead.
        if (TextUtils.isEmpty(response.message)) {
            fragment.showMessage("上传行驶证失败");
        } else {
            fragment.showMessage(response.message);
        }
        fragment.dismissLoading();
    }
}
