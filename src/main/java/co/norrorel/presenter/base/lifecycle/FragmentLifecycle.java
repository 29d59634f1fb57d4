/*
 * Empty marker interface implemented by FragmentPresenter; it declares no methods.
 */
package co.norrorel.presenter.base.lifecycle;

public interface FragmentLifecycle {
}
