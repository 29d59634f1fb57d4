/*
 * Supplies the presenter for activities built on BaseMvpActivity: createPresenter returns a new
 * SimpleActivityPresenter bound to this activity, which is also the FinishableView that presenter
 * drives.
 */
package co.norrorel.driverclient.views.activities;

import android.support.annotation.NonNull;

import co.norrorel.presenter.base.lifecycle.ActivityLifecycle;
import co.norrorel.presenter.impl.SimpleActivityPresenter;
import co.norrorel.presenter.view.FinishableView;

public class BaseActivity extends BaseMvpActivity implements FinishableView {
    @Override
    @NonNull
    public ActivityLifecycle createPresenter() {
        return this.createDelegate();
    }

    /**
     * createPresenter only delegates here, so overriding this method changes the presenter every
     * subclass gets; each call builds a new instance.
     */
    @NonNull
    public SimpleActivityPresenter createDelegate() {
        return new SimpleActivityPresenter(this);
    }
}
