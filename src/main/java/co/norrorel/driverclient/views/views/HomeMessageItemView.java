/*
 * Row for a system message showing its date, title and summary, with a delete button. setData()
 * stores the message and shows the title and summary in a lighter color once the message is read.
 * The delete button does not change the view; it posts a MessageIgnoreEvent carrying the stored
 * message on the default EventBus for subscribers to handle.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.events.MessageIgnoreEvent;
import co.norrorel.driverclient.models.SystemMessage;

public class HomeMessageItemView extends FrameLayout {

  @BindView(R.id.delete)
  ImageButton delBtn;

  @BindView(R.id.item_date)
  TextView date;
  @BindView(R.id.item_title)
  TextView title;
  @BindView(R.id.item_summary)
  TextView summary;

  SystemMessage message;

  public HomeMessageItemView(Context context) {
    super(context);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.layout_message_item, this);
    ButterKnife.bind(this);
  }

  public SystemMessage getData() {
    return message;
  }

  @OnClick(R.id.delete)
  public void onClick() {
    // setData() must run before a click, so that the event carries a message.
    de.greenrobot.event.EventBus.getDefault().post(new MessageIgnoreEvent(message));
  }

  public void setData(SystemMessage data) {
    this.message = data;
    this.date.setText(message.createTime);
    this.title.setText(message.title);
    this.summary.setText(message.summary);
    // Both colors are set on every call, so a row showing a read message switches back if later
    // given an unread one.
    if (message.read) {
      title.setTextColor(getResources().getColor(R.color.text_house_light));
      summary.setTextColor(getResources().getColor(R.color.text_house_light));
    } else {
      title.setTextColor(getResources().getColor(R.color.text_house));
      summary.setTextColor(getResources().getColor(R.color.text_house));
    }
  }
}
