/*
 * A frame view that shows an ad image and reports taps on it. The constructor inflates the layout
 * and makes the view itself the click listener for the call button and the image. setData loads
 * the AdInfo image URL into the image through the shared Universal Image Loader instance. A tap
 * calls onCall or onOpen on the ItemActionListener, passing the ThemedDialog from setItem. The
 * image and the item passed to callbacks are set by separate calls, so callers set both.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.AdInfo;
import co.norrorel.driverclient.models.ThemedDialog;

public class AvatarActionView extends FrameLayout implements View.OnClickListener {

    ImageView avatarView;
    ImageButton callButton;
    ItemActionListener listener;
    ThemedDialog item;
    AdInfo data;

    public AvatarActionView(Context context) {

        super(context);

        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.banner_image_item_layout, this);

        avatarView = (ImageView) findViewById(R.id.imageAvatar);
        callButton = (ImageButton) findViewById(R.id.btnCall);

        callButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    public void setItem(ThemedDialog item) {
        this.item = item;
    }

    /**
     * Both child views are routed here by id. With no listener set, a tap does nothing, and the
     * callback gets whatever item was last set, which may be null.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnCall:
                if (null != listener) {
                    listener.onCall(item);
                }
                break;

            case R.id.imageAvatar:
                if (null != listener) {
                    listener.onOpen(item);
                }

                break;
        }
    }

    public void setData(AdInfo data) {
        this.data = data;
        ImageLoader.getInstance().displayImage(data.imgUrl, avatarView);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
}
