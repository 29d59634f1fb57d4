/*
 * Contract for views that supply a Bundle of page arguments, as FragmentPresenter requires.
 */
package co.norrorel.presenter.view;

import android.os.Bundle;

public interface ArgumentsView {

    /**
     * 页面参数
     */
    Bundle getArguments();
}
