/*
 * Screen contract implemented by MessageListFragment. MessageListPresenter, LoadMessagesCallback
 * and DeleteMessageCallback call it to drive the message list, and it also takes on ToastView.
 */
package co.norrorel.driverclient.modules.message.messageList;

import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.views.contracts.ToastView;

import java.util.ArrayList;

public interface MessageListView extends ToastView {

    /**
     * 显示删除进度
     */
    void showDeleteProgress();

    /**
     * 显示消息列表
     *
     * @param messages 待显示消息列表
     * @param hasMore  是否还有更多待显示内容
     */
    void showMessages(ArrayList<SystemMessage> messages, boolean hasMore);

    /**
     * 隐藏删除进度
     */
    void hideDeleteProgress();

    /**
     * 加载失败，显示重新加载视图
     */
    void showLoading();

    /**
     * 显示加载中视图
     */
    void showLoadError();

    /**
     * 关闭下拉刷新视图
     */
    void hideRefreshing();

    /**
     * 加载成功：关闭刷新并隐藏加载视图
     */
    void showEmpty();

}
