package co.norrorel.driverclient.modules.home.messages;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import co.norrorel.driverclient.modules.message.messagePage.MessageActivity;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.views.views.HomeMessageItemView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageListFragment2 fragment;

    MessageItemClickListener(MessageListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!DialogUtils.isFastClick() && view instanceof HomeMessageItemView) {
            Intent intent = new Intent(fragment.getContext(), MessageActivity.class);
            intent.putExtra("extra.message.transfer.type", 0);
            intent.putExtra("extra.message.id", ((HomeMessageItemView) view).getData().messageId);
            intent.putExtra("extra.message.status", ((HomeMessageItemView) view).getData().read);
            fragment.getContext().startActivity(intent);
        }
    }
}
