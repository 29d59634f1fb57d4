/*
 * Tests the order manager screen, which holds an active-orders fragment and a finished-orders
 * fragment that each load from the stub server. Data is built with the Carried helpers: finished()
 * takes an order all the way to completion and payment, while assigned() stops after the driver
 * confirms. The tests read package-visible fields of the activity and fragments (the adapters,
 * page, hasMore, loadingView) and wait on them with Stand.await.
 */
package co.norrorel.driverclient.modules.ordermanager;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.OrderCache;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.modules.shipping.ShippingOrderActivity;
import co.norrorel.driverclient.views.activities.OrderSnapshotActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: the order manager's two lists, what a tap opens, and where paging ends. */
@RunWith(RobolectricTestRunner.class)
public class OrderManagerActivityTest {

    private static OrderManagerActivity open() {
        return Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
    }

    /** Taps a row as the list does (the fast-click guard wants time between taps); the screen it opens. */
    private static String tap(OrderManagerActivity activity, ListView list, android.widget.BaseAdapter adapter, int position) {
        // Moves the main looper clock on 2 seconds before every tap, so the fast-click guard does
        // not swallow the second tap in one test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Builds a fresh row view from the adapter, so the list never has to be laid out.
        View row = adapter.getView(position, null, list);
        // performItemClick takes the header-adjusted list position. The adapter position is passed
        // as the id.
        list.performItemClick(row, position + list.getHeaderViewsCount(), position);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void listsActiveAndFinishedOrdersAndOpensEach() throws Exception {
        Stand.server();
        Stand.loginNewDriver();
        int finished = Carried.finished();
        int active = Carried.assigned();
        // Empties the cache before the screen opens, so the count checked below comes only from
        // the screen's own load.
        OrderCache.clearAll();
        OrderManagerActivity activity = open();
        ActiveOrderFragment activeList = activity.activeFragment;
        FinishedOrderFragment finishedList = activity.finishedFragment;
        Stand.await(() -> activeList.adapter.getCount() == 1 && finishedList.adapter.getCount() == 1);
        assertEquals(active, ((Order) activeList.adapter.getItems().get(0)).getOrderId());
        assertEquals(finished, ((Order) finishedList.adapter.getItems().get(0)).getOrderId());
        // the active list fills the order cache
        assertEquals(1, OrderCache.getAllOrders().size());
        assertEquals(ShippingOrderActivity.class.getName(), tap(activity, activeList.listView, activeList.adapter, 0));
        assertEquals(OrderSnapshotActivity.class.getName(), tap(activity, finishedList.listView, finishedList.adapter, 0));
    }

    @Test
    public void withNoOrdersBothListsAreEmptyAndTheFinishedTabOpens() {
        Stand.server();
        Stand.loginNewDriver();
        OrderCache.clearAll();
        OrderManagerActivity activity = open();
        // The pager opens on index 1, the finished tab.
        assertEquals(1, activity.pager.getCurrentItem());
        // Both loading views going to GONE is the sign that both empty loads have finished, since
        // the adapters have no rows to wait for.
        Stand.await(() -> activity.activeFragment.loadingView.getVisibility() == View.GONE
                && activity.finishedFragment.loadingView.getVisibility() == View.GONE);
        assertEquals(0, activity.activeFragment.adapter.getCount());
        assertEquals(0, activity.finishedFragment.adapter.getCount());
        // An empty first page sets hasMore to false, so there is nothing to page further.
        assertFalse(activity.finishedFragment.hasMore);
    }

    @Test
    public void loadMoreFollowsOnlyAFullPageAndStopsAtTheEnd() throws Exception {
        Stand.server();
        Stand.loginNewDriver();
        // Nine finished orders is one more than a page of 8, so exactly two pages exist.
        for (int i = 0; i < 9; i++) {
            Carried.finished();
        }
        OrderManagerActivity activity = open();
        FinishedOrderFragment list = activity.finishedFragment;
        Stand.await(() -> list.page == 1);
        assertEquals(8, list.adapter.getCount());
        // A full first page of 8 may be followed by more, so hasMore stays true.
        assertTrue(list.hasMore);
        // Drives the fragment's load-more listener directly instead of scrolling the list.
        new FinishedOrderLoadListener(list).onLoadMore();
        Stand.await(() -> list.page == 2);
        // The second page brings the 9th order alone. 1 is fewer than a full page, so hasMore
        // turns false and paging stops.
        assertEquals(9, list.adapter.getCount());
        assertFalse(list.hasMore);
    }
}
