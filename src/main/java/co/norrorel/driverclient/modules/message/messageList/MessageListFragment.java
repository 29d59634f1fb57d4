/*
 * Shows the driver's system messages and implements MessageListView for MessageListPresenter.
 * onCreateView binds the views, registers for events and sets up the adapter and list listeners,
 * then calls the presenter's onSaveState, which starts loading the first page; results come back
 * through the view methods here. A tap opens MessageActivity, a long press offers deletion through
 * DeleteDialogListener, pull-to-load-more goes through MessageRefreshListener, and the retry view
 * goes through MessageReloadListener. A MessageHasReadEvent marks the matching message as read.
 */
package co.norrorel.driverclient.modules.message.messageList;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.events.MessageHasReadEvent;
import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.modules.message.messagePage.MessageActivity;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.views.adapters.MessageListAdapter;
import co.norrorel.driverclient.views.fragments.BasePresenterFragment;
import co.norrorel.driverclient.views.views.LoadingView;
import co.norrorel.driverclient.views.views.MessageItemView;
import co.norrorel.driverclient.views.views.common.LListView;
import co.norrorel.presenter.base.lifecycle.FragmentLifecycle;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MessageListFragment extends BasePresenterFragment
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, MessageListView {

    @BindView(R.id.message_list_listview)
    LListView listView;
    @BindView(R.id.loading)
    LoadingView loadingView;
    MessageListAdapter adapter;
    /**
     * A new dialog is created on each showDeleteProgress and dismissed through DialogUtils in
     * hideDeleteProgress.
     */
    ProgressDialog progressDialog;

    /**
     * 新建fragment实例
     *
     * @return MessageListFragment
     */
    public static MessageListFragment newInstance() {
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    public void showDeleteProgress() {
        // Neither the back key nor an outside touch can cancel the dialog, so it stays until the
        // delete callback hides it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("删除中，请稍后……");
        progressDialog.show();
    }

    @Override
    public void showMessages(ArrayList<SystemMessage> messages, boolean hasMore) {
        // An empty list only switches the loading view to its empty state; the adapter and the
        // load-more flag are left untouched.
        if (messages.size() == 0) {
            loadingView.showEmpty();
        } else {
            adapter.setItems(messages);
            listView.setCanPullToLoadMore(hasMore);
            adapter.notifyDataSetChanged();
            loadingView.hideAll();
        }
    }

    @Override
    @NonNull
    public FragmentLifecycle createPresenter() {
        return createMessageListPresenter();
    }

    @Override
    public void hideDeleteProgress() {
        DialogUtils.dismiss(progressDialog);
    }

    @Override
    public void showLoading() {
        // Shows the retry view. LoadMessagesCallback calls this after a failed load, and retrying
        // from there runs MessageReloadListener.
        loadingView.showReload();
    }

    @Override
    public void showLoadError() {
        // Shows the loading state; the presenter calls this just before its first refresh.
        loadingView.showLoading();
    }

    @Override
    public void hideRefreshing() {
        listView.stopRefresh();
    }

    @Override
    public void showEmpty() {
        listView.stopRefresh();
        loadingView.hideAll();
    }

    @SuppressWarnings("all")
    @NonNull
    public MessageListPresenter createMessageListPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        ButterKnife.bind(this, view);
        // The check stops a second onCreateView during the fragment's life from registering twice,
        // which EventBus reports as an error; unregistering waits until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter = new MessageListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setLongClickable(true);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // Both pulls start switched off; showMessages turns load-more on once a loaded page
        // reports that more data exists.
        listView.setCanPullToLoadMore(false);
        listView.setCanPullToRefresh(false);
        listView.setOnRefreshListener(new MessageRefreshListener(this));
        loadingView.inflateLayout(R.layout.message_list_empty_file);
        loadingView.setReloadListener(new MessageReloadListener(this));
        ((MessageListPresenter) presenter).onSaveState(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 标记消息已读
     *
     * @param event event
     */
    public void onEventMainThread(MessageHasReadEvent event) {
        ((MessageListPresenter) presenter).markAsRead(event.messageId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Repeated fast taps are ignored, so the detail screen does not open twice.
        if (DialogUtils.isFastClick()) {
            return;
        }

        if (view instanceof MessageItemView) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            // The extras carry the row's messageId and read flag, and the transfer type is passed
            // as 0.
            intent.putExtra("extra.message.transfer.type", 0);
            intent.putExtra("extra.message.id", ((MessageItemView) view).getData().messageId);
            intent.putExtra("extra.message.status", ((MessageItemView) view).getData().read);
            getContext().startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String[] items = {"删除此消息"};
        if (view instanceof MessageItemView) {
            new AlertDialog.Builder(getContext())
                    .setTitle("")
                    .setItems(items, new DeleteDialogListener(this, view))
                    .create().show();
        }
        // Returning true consumes the long press, so onItemClick does not also fire for it; this
        // holds even for rows that are not a MessageItemView.
        return true;
    }

}
