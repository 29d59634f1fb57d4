/*
 * Collects the driver's personal details and four document images for the driver step of
 * registration, then submits the whole registration. All values live in static RegisterForm fields
 * shared with the other steps: the text fields are copied into it before any other activity is
 * launched and copied back on the first onResume of each instance. An image comes from the camera
 * or the gallery under its own request code, is compressed to cache, and is uploaded with a
 * per-image callback while one shared progress dialog is shown. submit validates RegisterForm and
 * sends everything through DriverRequests.register.
 */
package co.norrorel.driverclient.modules.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.LocationDetail;
import co.norrorel.driverclient.modules.regionpicker.RegionPickerActivity;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.request.driver.ImageRequests;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.utils.FileUtils;
import co.norrorel.driverclient.utils.ImageUtils;
import co.norrorel.driverclient.utils.LogUtils;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.driverclient.views.activities.callbacks.StateCallback;
import co.norrorel.driverclient.views.fragments.DefaultPresenterFragment;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

/**
 * A simple {@link Fragment} subclass. Use the {@link InputDriverDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InputDriverDetailFragment extends DefaultPresenterFragment {

    /**
     * These view fields are set by ButterKnife.bind in onCreateView, so any method that reads them
     * (restoreForm, submit, applyRegion, startActivityForResult) must run after the view exists.
     */
    @BindView(R.id.name)
    EditText nameText;
    @BindView(R.id.id_number)
    EditText idText;
    @BindView(R.id.location)
    EditText locationText;
    @BindView(R.id.recommend_person)
    EditText recommendText;
    /**
     * restoreForm makes the image views visible and loads them with Picasso when RegisterForm
     * already holds a remote URL for that image.
     */
    @BindView(R.id.drivers_licence)
    ImageView imgDriverLicense;
    @BindView(R.id.vehicle_licence)
    ImageView imgVehicleLicense;
    @BindView(R.id.img_idcard)
    ImageView imgIDCard;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;

    /**
     * Host activity seen as StateCallback, held only between onAttach and onDetach.
     */
    StateCallback listener;
    /**
     * Target of the latest camera capture, set by takePhoto and read by uploadCapturedImage; as a
     * plain instance field it starts as null in any newly created fragment instance.
     */
    File photoFile;
    /**
     * Created lazily by getProgressDialog and reused by every upload, so overlapping uploads share
     * one dialog and a single dismissLoading closes it.
     */
    ProgressDialog progressDialog;

    /**
     * True until the first onResume of this instance, so restoreForm runs once per instance and
     * not again on each return from the camera, gallery or region picker.
     */
    boolean pendingLoad = true;

    public InputDriverDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The argument bundle stays empty; this fragment takes its state from RegisterForm, not from
     * arguments.
     */
    public static InputDriverDetailFragment newInstance() {
        InputDriverDetailFragment fragment = new InputDriverDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_register_driver, container, false);
        // Binds the annotated view fields and the @OnClick handler before the view is returned.
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Throws a ClassCastException when the host is not a StateCallback, so attaching fails at once
     * instead of listener holding a wrong type.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (StateCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * The four uploader ids share one image-source dialog keyed by the view id; the region picker
     * is opened only when RegisterForm already has a city code, which it receives as
     * extra.city.code and whose result comes back under request code 1043.
     */
    @OnClick({R.id.uploader_drivers_licence, R.id.location, R.id.region_layout, R.id.uploader_vehicle_licence,
            R.id.uploader_idcard, R.id.uploader_avatar, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                submit();
                break;
            case R.id.uploader_avatar:
            case R.id.uploader_drivers_licence:
            case R.id.uploader_vehicle_licence:
            case R.id.uploader_idcard:
                showImageSourceDialog(view.getId());
                break;
            case R.id.region_layout:
            case R.id.location:
                if (!TextUtils.isEmpty(RegisterForm.cityCode)) {

                    Intent intent = new Intent(getActivity(), RegionPickerActivity.class);
                    intent.putExtra("extra.city.code", RegisterForm.cityCode);
                    startActivityForResult(intent, 1043);
                } else {
                    showMessage("尚未选择城市");
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before restoring, so later resumes of this instance leave the fields
        // as the user edited them.
        if (pendingLoad) {
            pendingLoad = false;
            restoreForm();
        }
    }

    /**
     * Shows the shared loading dialog first, then uploads the file at path; the callback receives
     * this fragment and the same path.
     */
    private void uploadVehicleLicense(String path) {
        showLoading();
        ImageRequests.uploadImage(path,
                new VehicleLicenseUploadCallback(InputDriverDetailFragment.this, path));
    }

    /**
     * Routes results by request code: camera codes 1044 to 1047 read the image from photoFile,
     * 1043 carries the picked region, and gallery codes 1038 to 1041 carry a content Uri in the
     * returned intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1044-1047: photos taken with the camera
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 1047 ||
                requestCode == 1044
                ||
                requestCode == 1046 ||
                requestCode == 1045
        )) {
            // Camera results are tested before the null-data return below, since the captured
            // image is read from photoFile rather than from the returned intent.
            uploadCapturedImage(requestCode);
        } else {
            // Any other result without an intent ends here, which also skips the super call at the
            // end of the method.
            if (data == null) {
                return;
            }

            if (requestCode == 1043) {
                if (resultCode == Activity.RESULT_OK) {
                    LocationDetail locationDetail =
                            data.getParcelableExtra("extra.region.Parcelable");
                    if (locationDetail != null) {
                        applyRegion(locationDetail);
                    }

                }
            } else if (resultCode == Activity.RESULT_OK && data.getData() != null) {
                // The content Uri is resolved to a file path; if FileUtils.isImageFile rejects it,
                // a message is shown and nothing is uploaded.
                String path = FileUtils.getPathFromUri(getActivity(), data.getData());
                if (FileUtils.isImageFile(path)) {
                    try {
                        // When compression throws, the exception is logged and path keeps the
                        // original uncompressed file, which is then uploaded as is.
                        path = ImageUtils.compressToCache(path);
                    } catch (IOException e) {
                        LogUtils.logException(e);
                    }
                    // 1038-1041: images picked from the gallery
                    switch (requestCode) {
                        // Example: choosing the gallery for the id card starts request 1040 in
                        // pickFromGallery, so its result arrives here and goes to uploadIdCard.
                        case 1038:
                            uploadDriverLicense(path);
                            break;

                        case 1039:
                            uploadVehicleLicense(path);
                            break;
                        case 1040:
                            uploadIdCard(path);
                            break;
                        case 1041:
                            uploadAvatar(path);
                            break;
                    }
                } else {
                    showMessage("好像不是图片");
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void applyRegion(LocationDetail regionModel) {
        locationText.setText(regionModel.getLocationDetail());
        // The picked region is written to both the field and RegisterForm, because submit reads
        // RegisterForm.commonLocation and does not re-read the text.
        RegisterForm.commonLocation = regionModel.getLocationDetail();
    }

    /**
     * Same pattern as the other upload methods: loading dialog first, then an upload whose
     * callback gets this fragment and the path.
     */
    private void uploadDriverLicense(String path) {
        showLoading();
        ImageRequests.uploadImage(path, new DriverLicenseUploadCallback(
                this, path
        ));
    }

    /**
     * Offers two sources, camera or gallery, and gives ImageSourceClickListener this fragment and
     * the tapped uploader id; takePhoto and pickFromGallery take that same id.
     */
    private void showImageSourceDialog(int id) {

        String[] array = {"拍照", "从相册选取"};
        new AlertDialog.Builder(getActivity())
                .setTitle("选择添加图片方式")
                .setItems(array, new ImageSourceClickListener(this, id))
                .create()
                .show();
    }

    /**
     * Maps the uploader id to gallery request code 1038 to 1041 and opens a GET_CONTENT picker for
     * any image type; an unknown id leaves the code at -1 and nothing is launched.
     */
    void pickFromGallery(int id) {
        int requestCode = -1;
        switch (id) {
            case R.id.uploader_drivers_licence:
                requestCode = 1038;
                break;
            case R.id.uploader_vehicle_licence:
                requestCode = 1039;
                break;
            case R.id.uploader_idcard:
                requestCode = 1040;
                break;
            case R.id.uploader_avatar:
                requestCode = 1041;
                break;
        }
        if (requestCode > 0) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Maps the uploader id to camera request code 1044 to 1047, chooses a directory, and asks the
     * camera app to write a new JPEG at photoFile.
     */
    void takePhoto(int id) {
        // get photo file
        int requestCode = -1;
        switch (id) {
            case R.id.uploader_drivers_licence:
                requestCode = 1044;
                break;
            case R.id.uploader_vehicle_licence:
                requestCode = 1045;
                break;
            case R.id.uploader_idcard:
                requestCode = 1046;
                break;
            case R.id.uploader_avatar:
                requestCode = 1047;
                break;
        }
        if (requestCode > 0) {
            File dir = null;
            // prefer to use external storage
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            }
            if (dir == null) {
                // fallback to internal storage or what ever
                dir = getContext().getFilesDir();
            }
            File file = dir;
            // store for upload
            photoFile = new File(file.getAbsolutePath(), System.currentTimeMillis() + ".jpg");
            // The local path is also written to that image's Url2 field in RegisterForm, so a
            // fragment instance created after the capture can still find the file: restoreForm
            // re-uploads any Url2 file that exists.
            switch (id) {
                case R.id.uploader_drivers_licence:
                    RegisterForm.drivingLicenseImageUrl2 = photoFile.getAbsolutePath();
                    break;
                case R.id.uploader_vehicle_licence:
                    RegisterForm.vehicleLicenseImageUrl2 = photoFile.getAbsolutePath();
                    break;
                case R.id.uploader_idcard:
                    RegisterForm.identityCardImageUrl2 = photoFile.getAbsolutePath();
                    break;
                case R.id.uploader_avatar:
                    RegisterForm.headImageUrl2 = photoFile.getAbsolutePath();
                    break;
            }


            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Uploads the image the camera wrote to photoFile, compressed when possible; nothing happens
     * when photoFile is null or no regular file is there, as on a new instance, where restoreForm
     * covers the upload through the Url2 path.
     */
    private void uploadCapturedImage(int requestCode) {
        if (photoFile != null && photoFile.isFile()) {
            String path = photoFile.getAbsolutePath();
            try {
                path = ImageUtils.compressToCache(path);
            } catch (IOException e) {
                LogUtils.logException(e);
            }
            // The request code picks the target with the same mapping takePhoto used when starting
            // the capture.
            switch (requestCode) {
                case 1044:
                    uploadDriverLicense(path);
                    break;
                case 1046:
                    uploadIdCard(path);
                    break;
                case 1045:
                    uploadVehicleLicense(path);
                    break;
                case 1047:
                    uploadAvatar(path);
                    break;
            }
        }
    }

    private void uploadIdCard(String path) {
        showLoading();
        ImageRequests.uploadImage(path,
                new IdCardUploadCallback(InputDriverDetailFragment.this, path));
    }

    private void uploadAvatar(String path) {
        showLoading();
        ImageRequests.uploadImage(path,
                new AvatarUploadCallback(InputDriverDetailFragment.this, path));
    }

    /**
     * Closes the shared upload dialog through DialogUtils; it is package-visible and works on the
     * same progressDialog field that showLoading fills.
     */
    final void dismissLoading() {
        DialogUtils.dismiss(progressDialog);
    }

    /**
     * Reconfigures and shows the single shared dialog; an outside touch does not close it, but
     * unlike the submit dialog it stays cancelable by the back key.
     */
    private void showLoading() {

        progressDialog = getProgressDialog();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.progress_text_uploading));
        progressDialog.show();
    }

    /**
     * Creates the dialog on first use and returns the same one afterwards.
     */
    public ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        return progressDialog;
    }

    /**
     * Every launch from this fragment passes through this override, so the four text fields are
     * copied untrimmed into RegisterForm before the camera, gallery or region picker takes over,
     * and restoreForm can later write them back.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        RegisterForm.identityCode = idText.getText().toString();
        RegisterForm.commonLocation = locationText.getText().toString();
        RegisterForm.recommendPhone = recommendText.getText().toString();
        RegisterForm.name = nameText.getText().toString();

        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the server's message when present; a null or empty message falls back to a fixed
     * failure text.
     */
    void showRegisterResult(Response response) {
        if (TextUtils.isEmpty(response.message)) {
            showMessage("注册失败");
        } else {
            showMessage(response.message);
        }

    }

    /**
     * Copies the trimmed text fields into RegisterForm, then runs the checks in order and reports
     * only the first that fails; commonLocation is taken from RegisterForm, not from locationText.
     */
    private void submit() {
        RegisterForm.name = nameText.getText().toString().trim();
        RegisterForm.identityCode = idText.getText().toString().trim();
        RegisterForm.recommendPhone = recommendText.getText().toString().trim();

        if (TextUtils.isEmpty(RegisterForm.drivingLicenseImageUrl)) {
            showMessage("驾驶证未上传");
        } else if (TextUtils.isEmpty(RegisterForm.vehicleLicenseImageUrl)) {
            showMessage("行驶证未上传");
        } else if (TextUtils.isEmpty(RegisterForm.vehicleLicenseImageUrl)) {
            showMessage("密码不能为空");
        } else if (TextUtils.isEmpty(RegisterForm.identityCode)) {
            showMessage("身份证号不能为空");
        } else if (!StringUtils.isIdCardNumber(RegisterForm.identityCode)) {
            showMessage("身份证号码不正确");
        } else if (TextUtils.isEmpty(RegisterForm.name)) {
            showMessage("姓名不能为空");
        } else if (TextUtils.isEmpty(RegisterForm.commonLocation)) {
            showMessage("常驻地区不能为空");
        } else {

            // Reached only when every check passes; the keyboard is hidden and a dialog that
            // neither the back key nor an outside touch can close is shown.
            DialogUtils.hideKeyboard(getActivity());

            final ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setMessage(getString(R.string.progress_text_waiting));
            // Besides this step's values, the register call below sends RegisterForm fields
            // written elsewhere, such as city, cityCode, licenseNumber and vehicleType from
            // InputVehicleDetailFragment, and hands the dialog to RegisterSubmitCallback with this
            // fragment.
            dialog.show();

            // submit 

            DriverRequests.register(RegisterForm.name, RegisterForm.phone, RegisterForm.password,
                    RegisterForm.identityCode, RegisterForm.city, RegisterForm.cityCode,
                    RegisterForm.licenseNumber, RegisterForm.vehicleType, RegisterForm.drivingLicenseImageUrl,
                    RegisterForm.vehicleLicenseImageUrl, RegisterForm.headImageUrl, RegisterForm.identityCardImageUrl,
                    RegisterForm.validateCode, RegisterForm.recommendPhone, RegisterForm.commonLocation,
                    new RegisterSubmitCallback(this, dialog));

        }
    }

    /**
     * Writes RegisterForm's text values back into the fields, then for each image either
     * re-uploads the local file named in its Url2 field or, when there is none, displays the
     * remote URL already stored.
     */
    private void restoreForm() {

        nameText.setText(RegisterForm.name);

        idText.setText(RegisterForm.identityCode);
        locationText.setText(RegisterForm.commonLocation);
        recommendText.setText(RegisterForm.recommendPhone);

        // A local capture that still exists wins over any remote URL: Url2 is replaced by the
        // compressed copy's path (kept as is if compression throws), the remote URL is cleared so
        // submit's required-image check fails until a new URL is set, and the upload restarts.
        if (!TextUtils.isEmpty(RegisterForm.drivingLicenseImageUrl2) &&
                new File(RegisterForm.drivingLicenseImageUrl2).exists()) {
            try {
                RegisterForm.drivingLicenseImageUrl2 = ImageUtils
                        .compressToCache(RegisterForm.drivingLicenseImageUrl2);
            } catch (IOException e) {
                LogUtils.logException(e);
            }
            RegisterForm.drivingLicenseImageUrl = "";
            uploadDriverLicense(RegisterForm.drivingLicenseImageUrl2);

        } else if (!TextUtils.isEmpty(RegisterForm.drivingLicenseImageUrl)) {
            // No usable local file: the stored remote URL is shown by making the view visible and
            // loading it with Picasso.
            imgDriverLicense.setVisibility(View.VISIBLE);
            // just load
            Picasso.with(getContext())
                    .load(RegisterForm.drivingLicenseImageUrl)
                    .into(imgDriverLicense);
        }

        // Same rule for the vehicle licence image, which submit also requires.
        if (!TextUtils.isEmpty(RegisterForm.vehicleLicenseImageUrl2) &&
                new File(RegisterForm.vehicleLicenseImageUrl2).exists()) {
            try {
                RegisterForm.vehicleLicenseImageUrl2 = ImageUtils
                        .compressToCache(RegisterForm.vehicleLicenseImageUrl2);
            } catch (IOException e) {
                LogUtils.logException(e);
            }
            RegisterForm.vehicleLicenseImageUrl = "";
            uploadVehicleLicense(RegisterForm.vehicleLicenseImageUrl2);
        } else if (!TextUtils.isEmpty(RegisterForm.vehicleLicenseImageUrl)) {
            imgVehicleLicense.setVisibility(View.VISIBLE);
            // just load
            Picasso.with(getContext())
                    .load(RegisterForm.vehicleLicenseImageUrl)
                    .into(imgVehicleLicense);
        }


        // Same rule for the id card image.
        if (!TextUtils.isEmpty(RegisterForm.identityCardImageUrl2) &&
                new File(RegisterForm.identityCardImageUrl2).exists()) {
            try {
                RegisterForm.identityCardImageUrl2 = ImageUtils
                        .compressToCache(RegisterForm.identityCardImageUrl2);
            } catch (IOException e) {
                LogUtils.logException(e);
            }
            RegisterForm.identityCardImageUrl = "";
            uploadIdCard(RegisterForm.identityCardImageUrl2);
        } else if (!TextUtils.isEmpty(RegisterForm.identityCardImageUrl)) {
            // A remote id card URL is displayed when there is no local file to re-upload.
            imgIDCard.setVisibility(View.VISIBLE);
            // just load
            if (!TextUtils.isEmpty(RegisterForm.identityCardImageUrl2) &&
                    new File(RegisterForm.identityCardImageUrl2).exists()) {
                Picasso.with(getContext())
                        .load(new File(RegisterForm.identityCardImageUrl2))
                        .into(imgIDCard);
            } else {
                Picasso.with(getContext())
                        .load(RegisterForm.identityCardImageUrl)
                        .into(imgIDCard);
            }
        }

        // Same rule for the avatar image.
        if (!TextUtils.isEmpty(RegisterForm.headImageUrl2) &&
                new File(RegisterForm.headImageUrl2).exists()) {
            try {
                RegisterForm.headImageUrl2 = ImageUtils
                        .compressToCache(RegisterForm.headImageUrl2);
            } catch (IOException e) {
                LogUtils.logException(e);
            }
            RegisterForm.headImageUrl = "";
            uploadAvatar(RegisterForm.headImageUrl2);
        } else if (!TextUtils.isEmpty(RegisterForm.headImageUrl)) {
            // A remote avatar URL is displayed when there is no local file to re-upload.
            imgAvatar.setVisibility(View.VISIBLE);
            // just load
            if (!TextUtils.isEmpty(RegisterForm.headImageUrl2) &&
                    new File(RegisterForm.headImageUrl2).exists()) {
                Picasso.with(getContext())
                        .load(new File(RegisterForm.headImageUrl2))
                        .into(imgAvatar);
            } else {
                Picasso.with(getContext())
                        .load(RegisterForm.headImageUrl)
                        .into(imgAvatar);
            }

        }


    }


}
