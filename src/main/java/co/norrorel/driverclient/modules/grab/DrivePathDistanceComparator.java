/*
 * Comparator for sorting route results by distance in descending order, so the longest path comes
 * first; the raw Comparator signature casts both arguments to DrivePath.
 */
package co.norrorel.driverclient.modules.grab;

import com.amap.api.services.route.DrivePath;

import java.util.Comparator;

class DrivePathDistanceComparator implements Comparator {
  final GrabOrderActivity activity;

  DrivePathDistanceComparator(GrabOrderActivity activity) {
    this.activity = activity;
  }

  // Orders paths from the longest distance to the shortest
  public int compareByDistance(DrivePath drivePath, DrivePath drivePath2) {
    // The float difference is truncated to int: distances 1500.0 and 900.0 give 600 and put the
    // 1500 path first, while 1200.4 and 1200.9 give 0 and compare equal.
    return (int) (drivePath2.getDistance() - drivePath.getDistance());
  }

  @Override
  public int compare(Object o, Object o1) {
    return compareByDistance((DrivePath) o, (DrivePath) o1);
  }
}
