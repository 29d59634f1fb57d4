/*
 * Callback for an item's call and open actions, each given the item the view holds.
 */
package co.norrorel.driverclient.views.views;

import co.norrorel.driverclient.models.ThemedDialog;

public interface ItemActionListener {
    void onCall(ThemedDialog item);

    void onOpen(ThemedDialog item);
}
