/*
 * Runnable that, when run, syncs the fragment's drawer toggle indicator with the drawer's current
 * open or closed state.
 */
package co.norrorel.driverclient.modules.driver;

class DriverInfoLoadRunnable implements Runnable {
  final DriverInfoFragment fragment;

  DriverInfoLoadRunnable(DriverInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    this.fragment.drawerToggle.syncState();
  }
}
