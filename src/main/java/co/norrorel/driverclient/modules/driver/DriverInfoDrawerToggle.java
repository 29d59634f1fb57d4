/*
 * Drawer toggle that reacts to the drawer opening and closing by refreshing the host activity's
 * options menu, and on close sends a broadcast that the fragment queued in pendingIntent.
 */
package co.norrorel.driverclient.modules.driver;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DriverInfoDrawerToggle extends ActionBarDrawerToggle {
  final DriverInfoFragment fragment;

  DriverInfoDrawerToggle(DriverInfoFragment fragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
    super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    this.fragment = fragment;
  }

  @Override public void onDrawerOpened(View drawerView) {
    super.onDrawerOpened(drawerView);
    // getActivity is only used while the fragment is added, since a detached fragment has no
    // activity to invalidate.
    if (this.fragment.isAdded()) {
      this.fragment.getActivity().invalidateOptionsMenu();
    }
  }

  @Override
  public void onDrawerClosed(View drawerView) {
      super.onDrawerClosed(drawerView);
      if (this.fragment.isAdded()) {
          // Send the broadcast queued while the drawer was open
          if (this.fragment.pendingIntent != null) {
              this.fragment.getActivity().sendBroadcast(fragment.pendingIntent);
              // Clearing the field sends the queued intent only once; the next close refreshes the
              // menu instead.
              this.fragment.pendingIntent = null;
          } else {
              this.fragment.getActivity().invalidateOptionsMenu();
          }
      }
  }
}
