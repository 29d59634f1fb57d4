/*
 * Handles the avatar upload result, writing into the shared static RegisterForm and updating the
 * fragment's avatar view. Success stores the returned string and shows the local file at filePath
 * through Picasso. Failure shows a message instead. Both paths clear headImageUrl2 and call
 * dismissLoading.
 */
package co.norrorel.driverclient.modules.register;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.squareup.picasso.Picasso;

import java.io.File;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

/**
 * Upload callback for the avatar photo. On success the returned data becomes
 * RegisterForm.headImageUrl.
 */
class AvatarUploadCallback extends ProgressListenerAdapter<String> {

    final InputDriverDetailFragment fragment;
    final String filePath;

    AvatarUploadCallback(InputDriverDetailFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(@NonNull String data,
                          @NonNull Response<String> response) {
        fragment.dismissLoading();
        RegisterForm.headImageUrl = data;
        RegisterForm.headImageUrl2 = "";
        fragment.imgAvatar.setVisibility(View.VISIBLE);
        // The preview is loaded from the local filePath, not from the returned data.
        Picasso.with(fragment.getContext()).load(new File(filePath))
                .into(fragment.imgAvatar);
    }

    @Override
    public void onFailure(Throwable t,
                          @NonNull Response<String> response) {
        // On failure headImageUrl is left unchanged; only the pending path is reset.
        RegisterForm.headImageUrl2 = "";
        // The server's message is preferred; a fixed default is shown when it is null or empty,
        // since TextUtils.isEmpty treats both alike.
        if (TextUtils.isEmpty(response.message)) {
            fragment.showMessage("上传头像失败");
        } else {
            fragment.showMessage(response.message);
        }
        fragment.dismissLoading();
    }
}
