/*
 * Holds a reference to a DemoActivity and defines no behaviour.
 */
package co.norrorel.driverclient.views.activities;

class DemoActivityHolder {
    final DemoActivity activity;

    DemoActivityHolder(DemoActivity demoActivity) {
        this.activity = demoActivity;
    }
}
