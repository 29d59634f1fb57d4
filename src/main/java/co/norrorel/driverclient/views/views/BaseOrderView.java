/*
 * Abstract frame layout for views that show one order; each subclass fills its own widgets in
 * setData.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.widget.FrameLayout;

import co.norrorel.driverclient.models.Order;

public abstract class BaseOrderView extends FrameLayout {

    public BaseOrderView(Context context) {
        super(context);
    }

    public abstract void setData(Order order);
}
