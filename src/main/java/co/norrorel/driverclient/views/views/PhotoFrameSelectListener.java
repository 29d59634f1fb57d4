/*
 * Callback receiving which PhotoFrame choice was selected, as a WHICH-annotated int.
 */
package co.norrorel.driverclient.views.views;

public interface PhotoFrameSelectListener {
    void onSelected(@PhotoFrame.WHICH int which);
}
