/*
 * Contract the presenter drives: a loading state, a load error that offers retry, and the display
 * of one SystemMessage.
 */
package co.norrorel.driverclient.modules.message.messagePage;

import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.views.contracts.StatusView;

public interface MessageView extends StatusView {
    void showLoading();
    void hideLoading();
    void showMessage(SystemMessage message);
    void showLoadError();
}
