/*
 * Frame layout that, from a down event until up or cancel, asks its parent not to intercept touch
 * events, so an enclosing container does not take over a gesture that began inside this group.
 * Whether this group itself intercepts is left to FrameLayout's default, and each action code is
 * printed to standard output.
 */
package co.norrorel.driverclient.views.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DependentGroup extends FrameLayout {

    public DependentGroup(Context context) {
        super(context);
    }

    public DependentGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DependentGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DependentGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        System.out.println(action);
        switch ( action ){
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing on cancel as well as on up keeps the parent from staying blocked after
                // an aborted gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
