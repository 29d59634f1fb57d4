/*
 * Hosts the message list. It inflates its layout, binds the close view so that a click finishes
 * the activity, and places one MessageListFragment under the root container.
 */
package co.norrorel.driverclient.modules.message;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.modules.message.messageList.MessageListFragment;
import co.norrorel.driverclient.views.activities.BaseActivity;

public class MessageListActivity extends BaseActivity {

    MessageListFragment fragment;

    @OnClick(R.id.contacts_finish)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        ButterKnife.bind(this);
        // Looking the fragment up by its tag first means a fragment the manager has already
        // restored is reused, instead of a second one being added on top of it.
        fragment = (MessageListFragment) getSupportFragmentManager().findFragmentByTag("MessageListFragment");
        if (fragment == null) {
            fragment = MessageListFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.root, fragment, "MessageListFragment").commit();
        }
    }

}
