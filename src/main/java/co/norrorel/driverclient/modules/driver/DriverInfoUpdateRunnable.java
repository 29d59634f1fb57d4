/*
 * Runnable that closes all drawers of the fragment's layout, only while the fragment is added, and
 * discards any exception thrown while doing so.
 */
package co.norrorel.driverclient.modules.driver;

class DriverInfoUpdateRunnable implements Runnable {
  final DriverInfoFragment fragment;

  DriverInfoUpdateRunnable(DriverInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
      try {
          if (fragment.isAdded()) {
              this.fragment.drawerLayout.closeDrawers();
          }
      } catch (Exception e) {
      }
  }
}
