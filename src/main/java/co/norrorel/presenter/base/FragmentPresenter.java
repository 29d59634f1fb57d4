/*
 * Base class for fragment presenters. It keeps the ArgumentsView it was built with in a public
 * field and provides empty lifecycle hooks for subclasses to override; nothing here calls those
 * hooks.
 */
package co.norrorel.presenter.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import co.norrorel.presenter.base.lifecycle.FragmentLifecycle;
import co.norrorel.presenter.view.ArgumentsView;

public class FragmentPresenter<T extends ArgumentsView> extends BasePresenter implements FragmentLifecycle {
    public T view;

    public FragmentPresenter(T view) {
        this.view = view;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {

    }

    public void onPause() {

    }

    public void onSaveState(@Nullable Bundle outState) {

    }

    public void onStart() {
        
    }
}
