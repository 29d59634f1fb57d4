package co.norrorel.driverclient.views.activities.callbacks;

/**
 * Callback for the steps of the registration: vehicle detail, driver detail, success.
 */
public interface StateCallback {
  void showVehicleDetail ();

  void showDriverDetail ();

  void onRegisterSuccess ();
}
