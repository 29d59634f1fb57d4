/*
 * Timer task that records the latest recent location as a driver trace.
 */
package co.norrorel.driverclient.utils;

final class SaveLocationTask implements Runnable {

    @Override
    public void run() {
        LocationUtils.saveLastLocation();
    }

}
