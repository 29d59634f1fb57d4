/*
 * Receives load-more requests from the footer and refresh requests from the header.
 */
package co.norrorel.driverclient.views.views.common;

public interface PullRefreshListener {

    void onLoadMore();

    void onRefresh();
}
