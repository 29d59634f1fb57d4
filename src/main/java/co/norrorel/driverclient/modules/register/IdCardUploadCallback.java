/*
 * Handles the ID card upload result, storing the returned string in the shared static RegisterForm
 * and refreshing the fragment's ID card image view. Success shows the local file at filePath
 * through Picasso. Failure shows the server message, or a fixed default when that message is
 * empty. Both paths reset identityCardImageUrl2 to empty and run dismissLoading.
 */
package co.norrorel.driverclient.modules.register;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.squareup.picasso.Picasso;

import java.io.File;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class IdCardUploadCallback extends ProgressListenerAdapter<String> {

    final InputDriverDetailFragment fragment;
    final String filePath;

    IdCardUploadCallback(InputDriverDetailFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(@NonNull String data, @NonNull Response<String> response) {
        fragment.dismissLoading();
        RegisterForm.identityCardImageUrl2 = "";
        RegisterForm.identityCardImageUrl = data;
        fragment.imgIDCard.setVisibility(View.VISIBLE);
        Picasso.with(fragment.getContext())
                .load(new File(filePath))
                .into(fragment.imgIDCard);
    }

    @Override
    public void onFailure(Throwable t, @NonNull Response<String> response) {
        // identityCardImageUrl keeps its earlier value when the upload fails.
        RegisterForm.identityCardImageUrl2 = "";
        if (TextUtils.isEmpty(response.message)) {
            fragment.showMessage("上传身份证失败");
        } else {
            fragment.showMessage(response.message);
        }
        fragment.dismissLoading();
    }
}
