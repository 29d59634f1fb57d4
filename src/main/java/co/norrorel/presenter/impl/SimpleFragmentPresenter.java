/*
 * Concrete FragmentPresenter for any ArgumentsView; it adds nothing, so every inherited hook stays
 * empty.
 */
package co.norrorel.presenter.impl;

import co.norrorel.presenter.base.FragmentPresenter;
import co.norrorel.presenter.view.ArgumentsView;

public class SimpleFragmentPresenter extends FragmentPresenter<ArgumentsView> {

    public SimpleFragmentPresenter(ArgumentsView view) {
        super(view);
    }
}
