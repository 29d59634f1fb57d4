/*
 * Binds the add-card screen's views. The constructor looks up each required view by a fixed id,
 * assigns the three EditText fields on the activity and attaches click listeners that all call the
 * activity's onClick. It keeps references to the clickable views so that unbind can detach their
 * listeners and clear the fields.
 */
package co.norrorel.driverclient.modules.addbankcard;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class AddBankCardUnbinder<T extends AddBankCardActivity> implements Unbinder {

    protected T activity;

    private View bankTextView;
    private View submitView;
    private View backView;
    private View pickBankView;

    protected AddBankCardUnbinder(T target, Finder finder, Object source) {
        activity = target;

        View view;
        // The view found here serves both as the bankText field and as a click target, so it is
        // kept and gets a listener.
        view = finder.findRequiredView(source, 2131624047, "field \'bankText\' and method \'onClick\'");
        target.bankText = finder.castView(view, 2131624047, "field \'bankText\'");
        this.bankTextView = view;
        view.setOnClickListener(new BankTextClickListener(this, target));
        target.cityText = finder.findRequiredViewAsType(source, 2131624049, "field \'cityText\'", EditText.class);
        target.numberText = finder.findRequiredViewAsType(source, 2131624050, "field \'numberText\'", EditText.class);
        view = finder.findRequiredView(source, 2131624051, "method \'onClick\'");
        this.submitView = view;
        view.setOnClickListener(new SubmitClickListener(this, target));
        view = finder.findRequiredView(source, 2131624044, "method \'onClick\'");
        this.backView = view;
        view.setOnClickListener(new BackClickListener(this, target));
        view = finder.findRequiredView(source, 2131624046, "method \'onClick\'");
        this.pickBankView = view;
        view.setOnClickListener(new PickBankClickListener(this, target));
    }

    @Override public void unbind() {
        // A second call fails here because activity is set to null only at the end of the first
        // call.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        activity.bankText = null;
        activity.cityText = null;
        activity.numberText = null;

        bankTextView.setOnClickListener(null);
        bankTextView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
        pickBankView.setOnClickListener(null);
        pickBankView = null;

        activity = null;
    }
}
