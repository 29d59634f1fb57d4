/*
 * Robolectric tests of the driver's message list against the stub server that Stand.server()
 * starts. Each test logs in a fresh driver, seeds data through stub endpoints, builds
 * MessageListActivity and polls with Stand.await until the asynchronous loads settle. The first
 * test follows the intent the list starts into MessageActivity and checks read state two ways: on
 * the row's own model and in the server's unread count. Row lookups add the header count, because
 * ListView positions include header views.
 */
package co.norrorel.driverclient.modules.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.models.SystemMessage;
import co.norrorel.driverclient.modules.message.messageList.MessageListFragment;
import co.norrorel.driverclient.modules.message.messagePage.MessageActivity;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.views.views.MessageItemView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21: the operator sends two messages; the driver reads one and deletes the other from the list. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    /**
     * getChildAt counts header views as children, so data index 0 sits after getHeaderViewsCount()
     * of them. It only finds rows after the list has been laid out, which is why the test measures
     * and lays it out first.
     */
    private static MessageItemView row(ListView list, int index) {
        return (MessageItemView) list.getChildAt(list.getHeaderViewsCount() + index);
    }

    /**
     * Asks the server for the session driver's unread count through the app's own request and
     * returns the number it carries. The count comes back as a double, which is why the final
     * check compares with a delta.
     */
    private static double unread() {
        Stand.Result<Double> count = new Stand.Result<>();
        DriverRequests.checkUnreadCount(count);
        return count.get().data;
    }

    @Test
    public void readOneMessageAndDeleteTheOther() {
        Stand.server();
        Stand.loginNewDriver();
        String driverId = DriverSession.getDriverName();
        Stand.stub("/stub/message", "driverId", driverId, "title", "第一条", "content", "内容一");
        Stand.stub("/stub/message", "driverId", driverId, "title", "第二条", "content", "内容二");

        // setup() runs the activity through create, start and resume, so the fragment and its
        // first load have begun when this returns.
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        MessageListFragment fragment = (MessageListFragment) activity.getSupportFragmentManager().findFragmentByTag("MessageListFragment");
        ListView list = (ListView) activity.findViewById(R.id.message_list_listview);
        // The adapter count includes header and footer views, so both are subtracted. 2 means both
        // stubbed messages have arrived.
        Stand.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        // Without an explicit 480x800 measure and layout, the ListView creates no child views and
        // row() would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Newest first.
        assertEquals("第二条", row(list, 0).getData().title);

        // Read the older one: the detail screen shows it, the server marks it read and the list hears of it.
        MessageItemView first = row(list, 1);
        // Passes the header-adjusted list position, so the click lands on data index 1, the older
        // message.
        list.performItemClick(first, list.getHeaderViewsCount() + 1, 0);
        // Robolectric records the started intent instead of opening the screen, so the detail
        // activity is built from that intent by hand.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        Stand.await(() -> "内容一".equals(((TextView) page.findViewById(R.id.message_content)).getText().toString()));
        assertEquals("第一条", ((TextView) page.findViewById(R.id.message_title)).getText().toString());
        // Polls the same row view captured before the click. Its model turns read only once the
        // list has been told about the open.
        Stand.await(() -> first.getData().read);
        // Two unread messages less the one just opened leaves 1 on the server.
        Stand.await(() -> unread() == 1);

        // Delete the other through the long-press dialog.
        MessageItemView second = row(list, 0);
        assertFalse(second.getData().read);
        // Calls the long-click listener directly with the header-adjusted position of data index
        // 0, the unread newer message.
        list.getOnItemLongClickListener().onItemLongClick(list, second, list.getHeaderViewsCount(), 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the dialog's list is the delete action that the next line clicks.
        assertEquals("删除此消息", dialog.getListView().getAdapter().getItem(0));
        shadowOf(dialog).clickOnItem(0);
        Stand.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // getItem is given a header-adjusted position because the ListView's adapter counts header
        // views as well.
        SystemMessage left = (SystemMessage) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("第一条", left.title);
        assertTrue(left.read);
        // The remaining message was already read, so nothing unread is left after the unread one
        // is deleted.
        assertEquals(0, unread(), 0);
    }

    @Test
    public void anEmptyListShowsTheEmptyView() {
        Stand.server();
        Stand.loginNewDriver();
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        View empty = activity.findViewById(R.id.layout_no_data);
        // isShown is true only when the view and every ancestor are visible, so this waits until
        // the empty layout is actually on screen.
        Stand.await(() -> empty.isShown());
        // Once the empty result is shown, the loading layout must be gone rather than drawn on top
        // of it.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_loading).getVisibility());
    }
}
