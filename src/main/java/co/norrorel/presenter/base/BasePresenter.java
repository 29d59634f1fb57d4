/*
 * Empty common supertype shared by ActivityPresenter and FragmentPresenter.
 */
package co.norrorel.presenter.base;

public class BasePresenter {
}
