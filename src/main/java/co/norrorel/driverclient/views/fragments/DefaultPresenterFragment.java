/*
 * Concrete fragment whose presenter is a SimpleFragmentPresenter built on the fragment itself;
 * createPresenter() simply forwards to newPresenter().
 */
package co.norrorel.driverclient.views.fragments;

import android.support.annotation.NonNull;

import co.norrorel.presenter.base.lifecycle.FragmentLifecycle;
import co.norrorel.presenter.impl.SimpleFragmentPresenter;
import co.norrorel.presenter.view.ArgumentsView;

public class DefaultPresenterFragment extends BasePresenterFragment implements ArgumentsView {

  @Override
  @NonNull
  public FragmentLifecycle createPresenter() {
    return newPresenter();
  }

  @NonNull
  public SimpleFragmentPresenter newPresenter() {
    // Runs from the base constructor, so the fragment passed in is not fully constructed yet.
    return new SimpleFragmentPresenter(this);
  }
}
