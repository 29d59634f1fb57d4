/*
 * Handles the driver's-licence image upload for InputDriverDetailFragment. On success it stores
 * the returned string as RegisterForm.drivingLicenseImageUrl and previews the local file at
 * filePath. On failure it shows the server message, or a fixed fallback when that is empty. Both
 * paths blank drivingLicenseImageUrl2 and end the loading indicator.
 */
package co.norrorel.driverclient.modules.register;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

import com.squareup.picasso.Picasso;

import java.io.File;

class DriverLicenseUploadCallback extends ProgressListenerAdapter<String> {

    final InputDriverDetailFragment fragment;
    final String filePath;

    DriverLicenseUploadCallback(InputDriverDetailFragment f, String filePath) {

        this.fragment = f;
        this.filePath = filePath;
    }


    @Override
    public void onSuccess(@NonNull String response, @NonNull Response<String> r) {

        RegisterForm.drivingLicenseImageUrl2 = "";

        this.fragment.dismissLoading();
        RegisterForm.drivingLicenseImageUrl = response;

        this.fragment.imgDriverLicense.setVisibility(View.VISIBLE);
        Picasso.with(this.fragment.getContext())
                .load(new File(filePath))
                .into(this.fragment.imgDriverLicense);

    }

    @Override
    public void onFailure(Throwable throwable, @NonNull Response<String> r) {

        RegisterForm.drivingLicenseImageUrl2 = "";


        // drivingLicenseImageUrl is left as it was here, so a value from an earlier successful
        // upload stays in the form.
        if (TextUtils.isEmpty(r.message)) {
            fragment.showMessage("上传驾驶证失败");
        }else
            fragment.showMessage(r.message);
        fragment.dismissLoading();

    }
}
