package co.norrorel.driverclient.views.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView with pull-down refresh (PullDownRefreshView as header) and pull-up load-more
 * (PullUpLoadView as footer); both report to one PullRefreshListener. Both pulls are enabled until
 * the owner turns them off.
 */
public class LListView extends ListView {

    private PullDownRefreshView headerView;
    private PullUpLoadView footerView;
    private boolean canPullToRefresh = true;
    private boolean canPullToLoadMore = true;
    private float lastY = -1;

    public LListView(Context context) {
        super(context);
        init(context);
    }

    public LListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        headerView = new PullDownRefreshView(context, this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerView, null, false);
        footerView = new PullUpLoadView(context);
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addFooterView(footerView, null, false);
    }

    public void setCanPullToRefresh(boolean canPullToRefresh) {
        this.canPullToRefresh = canPullToRefresh;
    }

    public void setCanPullToLoadMore(boolean canPullToLoadMore) {
        this.canPullToLoadMore = canPullToLoadMore;
    }

    public void setOnRefreshListener(PullRefreshListener listener) {
        headerView.setOnRefreshListener(listener);
        footerView.setOnRefreshListener(listener);
    }

    /**
     * Ends a refresh or a load-more and collapses the header and footer.
     */
    public void stopRefresh() {
        headerView.onRefreshComplete();
        footerView.onRefreshComplete();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                // Positive when the finger moves up: the footer grows with it, the header with
                // its negation.
                float delta = lastY - ev.getRawY();
                lastY = ev.getRawY();
                if (canPullToRefresh && getFirstVisiblePosition() == 0
                        && (delta < 0 || isPulled(headerView.getState(), headerView.getActualHeight()))) {
                    if (headerView.onPull(delta)) {
                        return true;
                    }
                } else if (canPullToLoadMore && getLastVisiblePosition() == getCount() - 1
                        && (delta > 0 || isPulled(footerView.getState(), footerView.getHeight()))) {
                    if (footerView.onPull(delta)) {
                        return true;
                    }
                }
                break;
            default:
                lastY = -1;
                if (canPullToRefresh && isPulled(headerView.getState(), headerView.getActualHeight())) {
                    headerView.onRelease();
                }
                if (canPullToLoadMore && isPulled(footerView.getState(), footerView.getHeight())) {
                    footerView.onRelease();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A pull view is in play while it is out of its idle state (0) or still shows some height.
     */
    private static boolean isPulled(int state, int height) {
        return state != 0 || height > 0;
    }
}
