/*
 * Concrete ActivityPresenter for any FinishableView; it adds nothing, so every inherited hook
 * stays empty.
 */
package co.norrorel.presenter.impl;

import co.norrorel.presenter.base.ActivityPresenter;
import co.norrorel.presenter.view.FinishableView;

public class SimpleActivityPresenter extends ActivityPresenter<FinishableView> {
    public SimpleActivityPresenter(FinishableView view) {
        super(view);
    }
}
