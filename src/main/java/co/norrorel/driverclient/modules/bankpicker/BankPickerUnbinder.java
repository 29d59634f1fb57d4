/*
 * Binds the bank picker's views. It assigns listView and routes row taps and back taps to the
 * activity through listeners. It keeps both views so that unbind can detach the listeners.
 */
package co.norrorel.driverclient.modules.bankpicker;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class BankPickerUnbinder<T extends BankPickerActivity> implements Unbinder {

    protected T activity;

    private View listItemView;
    private View backButton;

    protected BankPickerUnbinder(T target, Finder finder, Object source) {
        activity = target;

        View view;
        // The same lookup fills the listView field and becomes the target for row taps.
        view = finder.findRequiredView(source, 2131624052, "field \'listView\' and method \'onItemClick\'");
        target.listView = finder.castView(view, 2131624052, "field \'listView\'");
        this.listItemView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new BankListItemClickListener(this, target));
        view = finder.findRequiredView(source, 2131624044, "method \'onBackClick\'");
        this.backButton = view;
        view.setOnClickListener(new BankPickerBackClickListener(this, target));
    }

    @Override public void unbind() {
        // Cleared bindings are detected through activity, which is set to null as the final step.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        activity.listView = null;

        ((AdapterView<?>) listItemView).setOnItemClickListener(null);
        listItemView = null;
        backButton.setOnClickListener(null);
        backButton = null;

        activity = null;
    }
}
