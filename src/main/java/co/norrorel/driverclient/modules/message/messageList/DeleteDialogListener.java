/*
 * Handles the choice made in the message list's long-press dialog: picking the delete entry asks
 * the presenter to delete the message shown in the pressed row.
 */
package co.norrorel.driverclient.modules.message.messageList;

import android.content.DialogInterface;
import android.view.View;

import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.views.views.MessageItemView;

class DeleteDialogListener implements DialogInterface.OnClickListener {
    final MessageListFragment fragment;
    final View view;

    DeleteDialogListener(MessageListFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SystemMessage message = ((MessageItemView) view).getData();
        switch (which) {
            // Index 0 is the dialog's single delete entry, and the row's id field is what gets
            // sent to the presenter.
            case 0:
                ((MessageListPresenter) fragment.presenter).deleteMessage(message.id);
                break;
        }
    }
}
