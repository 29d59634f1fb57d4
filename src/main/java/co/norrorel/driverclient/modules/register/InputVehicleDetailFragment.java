/*
 * Collects the city, vehicle type and plate number for the vehicle step of registration, then
 * hands control to the driver-detail step. Picking a city through CityPickerActivity stores its
 * code and name in RegisterForm, resets the vehicle type when the city changes, and fetches that
 * city's vehicle types; the type dialog only opens once a city is chosen. validateAndProceed
 * checks the fields in order and, when all pass, writes them to RegisterForm and asks the host
 * StateCallback to show the driver details.
 */
package co.norrorel.driverclient.modules.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.CityInfo;
import co.norrorel.driverclient.models.VehicleType;
import co.norrorel.driverclient.modules.citypicker.CityPickerActivity;
import co.norrorel.driverclient.request.driver.CommonRequests;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.driverclient.views.activities.callbacks.StateCallback;
import co.norrorel.driverclient.views.fragments.DefaultPresenterFragment;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass. Use the {@link InputVehicleDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InputVehicleDetailFragment extends DefaultPresenterFragment {

    @BindView(R.id.city)
    EditText cityText;
    @BindView(R.id.vehicle_type)
    EditText vehicleType;
    @BindView(R.id.vehicle_id)
    EditText vehicleIDText;

    /**
     * Host activity seen as StateCallback, held between onAttach and onDetach and used to move to
     * the next step.
     */
    private StateCallback listener;
    /**
     * Non-null only after a city picker result in this instance; it gates the vehicle-type dialog.
     */
    CityInfo selectedCity;
    /**
     * -1 means none chosen; validateAndProceed accepts only values above zero and stores them as a
     * decimal string, so 3 becomes "3".
     */
    int selectedVehicleType = -1;
    /**
     * showVehicleTypeDialog lists the names in this order; while the list is empty, tapping the
     * type field shows nothing.
     */
    final ArrayList<VehicleType> vehicleTypes = new ArrayList<>();

    public InputVehicleDetailFragment() {
        // Required empty public constructor
    }

    public static InputVehicleDetailFragment newInstance() {
        InputVehicleDetailFragment fragment = new InputVehicleDetailFragment();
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
        View v = inflater.inflate(R.layout.fragment_register_vehicle, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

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

    /**
     * The vehicle type is cleared when there was no previous city code or the code differs, since
     * types are fetched per city: previous code A and new code B clears it, picking A again keeps
     * it. The code and name are then stored, and a dialog that cannot be cancelled stays up while
     * the city's vehicle list is requested, the dialog going to VehicleTypeListCallback.
     */
    private void onCitySelected(CityInfo cityInfo) {
        this.selectedCity = cityInfo;
        if (TextUtils.isEmpty(RegisterForm.cityCode) || !RegisterForm.cityCode.equals(cityInfo.getCityCode())) {
            RegisterForm.vehicleType = "";
            selectedVehicleType = -1;
            vehicleType.setText("");
        }

        RegisterForm.cityCode = cityInfo.getCityCode();
        RegisterForm.city = cityInfo.getCityName();

        cityText.setText(selectedCity.getCityName());

        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.progress_text_waiting));
        dialog.show();

        CommonRequests.getVehicles(RegisterForm.cityCode, new VehicleTypeListCallback(
                InputVehicleDetailFragment.this, dialog));
    }

    /**
     * Builds the item names from vehicleTypes in list order and hands this fragment to
     * VehicleTypeSelectListener.
     */
    private void showVehicleTypeDialog() {
        if (vehicleTypes.size() != 0) {
            String[] types = new String[vehicleTypes.size()];
            for (int i = 0; i < vehicleTypes.size(); i++) {
                types[i] = vehicleTypes.get(i).getVehicleName();
            }

            new AlertDialog.Builder(getActivity())
                    .setTitle("")
                    .setItems(types, new VehicleTypeSelectListener(InputVehicleDetailFragment.this))
                    .create()
                    .show();

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Routes by view id: the city ids open the city picker seeded with RegisterForm.cityLocation,
     * its result returning under 1042; the vehicle-type ids need selectedCity first;
     * vehicle_id_action runs validation.
     */
    @OnClick({R.id.city_holder, R.id.city, R.id.vehicle_type_holder, R.id.vehicle_type, R.id.next})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.city_text:
            case R.id.city_action:
                Intent intent = new Intent(getActivity(), CityPickerActivity.class);
                intent.putExtra("extra.city.Parcelable", RegisterForm.cityLocation);
                startActivityForResult(intent, 1042);
                break;
            case R.id.vehicle_type_action:
            case R.id.vehicle_type:
                if (selectedCity == null) {
                    showMessage("请先选择城市");
                } else {
                    showVehicleTypeDialog();
                }
                break;
            case R.id.vehicle_id_action:
                validateAndProceed();
                break;
        }
    }

    /**
     * Reports only the first failed check: a non-empty city passing isChineseName, a vehicle type
     * above zero, then a non-empty plate passing isPlateNumber. Vehicle type and plate are written
     * to RegisterForm before the plate is checked, so they stay stored even when that check fails.
     */
    private void validateAndProceed() {
        RegisterForm.city = cityText.getText().toString().trim();
        if (TextUtils.isEmpty(RegisterForm.city)) {
            showMessage("城市不能为空");
        } else if (!StringUtils.isChineseName(RegisterForm.city)) {
            showMessage("城市不正确");
        } else if (selectedVehicleType <= 0) {
            showMessage("请选择车辆类型");
        } else {
            RegisterForm.vehicleType = String.valueOf(selectedVehicleType);
            RegisterForm.licenseNumber = vehicleIDText.getText().toString().trim();
            if (TextUtils.isEmpty(RegisterForm.licenseNumber)) {
                showMessage("车牌号码不能为空");
            } else if (!StringUtils.isPlateNumber(RegisterForm.licenseNumber)) {
                showMessage("车牌号码不正确");
            } else {
                DialogUtils.hideKeyboard(getActivity());
                // RegisterActivity implements this by swapping in the driver step; nothing happens
                // once onDetach has cleared the listener.
                if (listener != null) {
                    listener.showDriverDetail();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request 1042 with a non-null CityInfo reaches onCitySelected; a
        // cancelled picker changes nothing.
        super.onActivityResult(requestCode, resultCode, data);

        // 1042: city picker result
        if (requestCode == 1042 && resultCode == Activity.RESULT_OK) {
            CityInfo cityInfo = data.getParcelableExtra("extra.city.Parcelable");
            if (cityInfo != null) {
                onCitySelected(cityInfo);
            }
        }
    }

}
