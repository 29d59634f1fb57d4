/*
 * Declares what the invite screen must show: both invitation counts, and the invite code with its
 * QR bitmap.
 */
package co.norrorel.driverclient.modules.invite;

import android.graphics.Bitmap;

import co.norrorel.driverclient.views.contracts.StatusView;

public interface InviteView extends StatusView {

    void showCounts(int allInvitations, int successfulInvitations);

    void showQrCode(String inviteCode, Bitmap qrCode);
}
