/*
 * Shows one system message as a list row. The constructor inflates the layout and binds its badge,
 * title, summary and date views, and setData fills them from the message and styles the row by its
 * read flag. The last message given is kept and returned by getData.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.SystemMessage;

public class MessageItemView extends FrameLayout {

    @BindView(R.id.badge)
    View badge;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.summary)
    TextView summary;

    @BindView(R.id.date)
    TextView date;

    SystemMessage data;


    public MessageItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_message_item, this);
        // Binding must follow inflation, since the bound views are found among the children just
        // added.
        ButterKnife.bind(this);
    }

    public SystemMessage getData() {
        return data;
    }

    public void setData(SystemMessage data) {
        this.data = data;
        date.setText(data.createTime);
        title.setText(data.title);
        summary.setText(data.summary);
        // Read messages get the light text colour and no badge; unread ones get the normal colour
        // and a visible badge.
        if (data.read) {
            title.setTextColor(getResources().getColor(R.color.text_house_light));
            summary.setTextColor(getResources().getColor(R.color.text_house_light));
            badge.setVisibility(GONE);
        } else {
            title.setTextColor(getResources().getColor(R.color.text_house));
            summary.setTextColor(getResources().getColor(R.color.text_house));
            badge.setVisibility(VISIBLE);
        }
    }
}
