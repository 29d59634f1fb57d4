/*
 * Contract for views that can be closed through finish(); ActivityPresenter's view type.
 */
package co.norrorel.presenter.view;

public interface FinishableView {
    void finish();
}
