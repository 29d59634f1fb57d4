/*
 * Applies the vehicle type chosen in a dialog. It maps the item index to the matching entry in the
 * fragment's vehicleTypes, stores that entry's type code in selectedVehicleType, and shows its
 * name in the vehicleType view.
 */
package co.norrorel.driverclient.modules.register;

import android.content.DialogInterface;

class VehicleTypeSelectListener implements DialogInterface.OnClickListener {

    final InputVehicleDetailFragment fragment;

    VehicleTypeSelectListener(InputVehicleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 marks "no selection" and stays set when which lies outside vehicleTypes.
        fragment.selectedVehicleType = -1;
        if (which >= 0 && which < fragment.vehicleTypes.size()) {
            fragment.selectedVehicleType = fragment.vehicleTypes.get(which).getVehicleType();
        }
        String vehicleName = fragment.vehicleTypes.get(which).getVehicleName();
        fragment.vehicleType.setText(vehicleName);
    }
}
