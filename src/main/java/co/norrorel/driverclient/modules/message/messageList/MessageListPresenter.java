/*
 * Holds the message-list state and drives paging, deletion and read marking. Requests go through
 * DriverRequests with LoadMessagesCallback or DeleteMessageCallback, which update page, messages
 * and hasMore here and redraw through the view. refresh must clear the list before loading,
 * because each successful page is appended to it.
 */
package co.norrorel.driverclient.modules.message.messageList;

import android.os.Bundle;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.presenter.base.FragmentPresenter;

import java.util.ArrayList;

/**
 * 司机消息列表Presenter
 */
public class MessageListPresenter extends FragmentPresenter<MessageListView> {

    /**
     * 当前请求页码：默认为0
     */
    int page = 0;

    /**
     * 服务器每页的条目数
     */
    int pageSize = 10;

    boolean hasMore = false;

    ArrayList<SystemMessage> messages = new ArrayList<>();

    /**
     * 构造
     *
     * @param view 视图
     */
    public MessageListPresenter(MessageListView view) {
        super(view);
    }


    /**
     * 加载分页数据
     *
     * @param page     页码
     * @param pageSize 页面尺寸
     */
    private void loadPage(int page, int pageSize) {
        // page counts loaded pages from 0 while the request is 1-based: page 0 asks for page 1,
        // and after that success page becomes 1, so loadMore asks for page 2.
        DriverRequests.listMessages(page + 1, pageSize, new LoadMessagesCallback(this, pageSize));
    }

    /**
     * 删除消息
     *
     * @param messageId id
     */
    public void deleteMessage(int messageId) {
        view.showDeleteProgress();
        // 删除消息
        DriverRequests.removeMessage(messageId, new DeleteMessageCallback(this, messageId));
    }

    /**
     * 标记消息已读
     *
     * @param messageId 消息id
     */
    public void markAsRead(int messageId) {
        // 在消息列表中标记消息已读并刷新ui
        for (int i = 0; i < messages.size(); i++) {
            // Matches on messageId, the same field used by the tap intent and the read event. Only
            // the first match changes, and the list is redrawn even if nothing matched.
            if (messages.get(i).messageId == messageId) {
                messages.get(i).read = true;
                break;
            }
        }
        view.showMessages(messages, hasMore);
    }

    /**
     * 加载数据
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onSaveState(@Nullable Bundle savedInstanceState) {
        // 显示加载
        view.showLoadError();
        // 开始加载
        refresh();
    }

    /**
     * 刷新，回到第一页
     */
    public void refresh() {
        page = 0;
        messages.clear();
        loadPage(page, pageSize);
    }

    /**
     * 加载下一页
     */
    public void loadMore() {
        loadPage(page, pageSize);
    }

}
