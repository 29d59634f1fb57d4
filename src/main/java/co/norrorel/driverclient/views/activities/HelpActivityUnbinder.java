/*
 * ButterKnife-style binder for HelpActivity. The constructor looks up views by resource id,
 * assigns the target's fields and attaches click listeners; unbind reverses all of this. The
 * clickable views imgBack, llDriverGuide and llDriverRule each get a debouncing listener that
 * forwards to HelpActivity.onClick(View), so that method tells them apart by the view it receives.
 * Their views are kept in private fields only so unbind can clear the listeners.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class HelpActivityUnbinder<T extends co.norrorel.driverclient.views.activities.HelpActivity> implements Unbinder {
    protected T target;
    private View view;
    private View view2;
    private View view3;

    protected HelpActivityUnbinder(final T target, Finder finder, Object source) {
        View view;
        this.target = target;
        // findRequiredView fails when the id is absent, so the layout must contain every bound
        // view; the string is the description used in that failure.
        view = finder.findRequiredView(source, 2131624044, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageButton) finder.castView(view, 2131624044, "field 'imgBack'");
        this.view = view;
        view.setOnClickListener(new HelpBackClickListener(this, target));
        target.tvTitle = finder.findRequiredViewAsType(source, 2131624045, "field 'tvTitle'", TextView.class);
        target.titleBar = finder.findRequiredViewAsType(source, 2131624043, "field 'titleBar'", RelativeLayout.class);
        view = finder.findRequiredView(source, 2131624076, "field 'llDriverGuide' and method 'onClick'");
        target.llDriverGuide = (LinearLayout) finder.castView(view, 2131624076, "field 'llDriverGuide'");
        this.view2 = view;
        view.setOnClickListener(new HelpGuideClickListener(this, target));
        view = finder.findRequiredView(source, 2131624077, "field 'llDriverRule' and method 'onClick'");
        target.llDriverRule = (LinearLayout) finder.castView(view, 2131624077, "field 'llDriverRule'");
        this.view3 = view;
        view.setOnClickListener(new HelpRuleClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.imgBack = null;
        target.tvTitle = null;
        target.titleBar = null;
        target.llDriverGuide = null;
        target.llDriverRule = null;
        this.view.setOnClickListener(null);
        this.view = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
        this.target = null;
    }
}
