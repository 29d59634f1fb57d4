package co.norrorel.driverclient.modules.home.messages;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.utils.DensityUtils;
import co.norrorel.driverclient.views.adapters.HomeMessageAdapter;
import co.norrorel.driverclient.views.fragments.BasePresenterFragment;
import co.norrorel.presenter.base.lifecycle.FragmentLifecycle;

import java.util.ArrayList;

public class MessageListFragment2 extends BasePresenterFragment implements MessageListView {
    HomeMessageAdapter adapter;
    ListView listView;

    @NonNull public MessageListPresenter newPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    public void showMessages(ArrayList<SystemMessage> messages) {

        adapter.setItems(messages);
        adapter.notifyDataSetChanged();
    }

    @Override public
    @NonNull
    FragmentLifecycle createPresenter() {
        return newPresenter();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message_list, container, false);
        this.listView = (ListView) root.findViewById(R.id.message_list);
        this.adapter = new HomeMessageAdapter(getContext());
        this.listView.setOnItemClickListener(new MessageItemClickListener(this));

        // clickable spacer at the top of the list
        FrameLayout header = new FrameLayout(getContext());
        header.setClickable(true);
        header.setLayoutParams(new AbsListView.LayoutParams(-1, DensityUtils.dp2px(90.0F, getContext())));

        this.listView.addHeaderView(header);
        this.listView.setAdapter(this.adapter);
        ((MessageListPresenter) presenter).onSaveState(savedInstanceState);
        return root;
    }

    @Override public void onDestroyView() {
        ((MessageListPresenter) presenter).onPause();
        super.onDestroyView();
    }
}
