/*
 * Dialog list listener that starts capturing an image for the fragment, passing on the sourceType
 * it was built with.
 */
package co.norrorel.driverclient.modules.register;

import android.content.DialogInterface;

class ImageSourceClickListener implements DialogInterface.OnClickListener {

    final InputDriverDetailFragment fragment;

    /**
     * Passed unchanged to takePhoto or pickFromGallery.
     */
    final int sourceType;

    ImageSourceClickListener(InputDriverDetailFragment fragment, int sourceType) {
        this.fragment = fragment;
        this.sourceType = sourceType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the chosen list item
        switch (which) {
            // Item 0 opens the camera and item 1 the gallery; any other index does nothing.
            case 0:
                fragment.takePhoto(sourceType);
                break;
            case 1:
                fragment.pickFromGallery(sourceType);
                break;
            default:
                break;
        }
    }
}
