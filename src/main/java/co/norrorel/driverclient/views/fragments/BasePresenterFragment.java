/*
 * Fragment base that builds its presenter during construction and shows toast text only while
 * resumed. Subclasses supply the presenter through createPresenter(), which runs from this base
 * constructor before any subclass field initializers, so it must not depend on them. The resumed
 * flag is set after super.onResume() and cleared before super.onPause(); showMessage and showTip
 * check it, so text sent while paused is dropped.
 */
package co.norrorel.driverclient.views.fragments;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import co.norrorel.driverclient.utils.ToastUtil;
import co.norrorel.driverclient.views.contracts.ToastView;
import co.norrorel.presenter.base.lifecycle.FragmentLifecycle;

/**
 * 带有presenter的fragment
 * presenter在构造时通过createPresenter()创建
 */
public abstract class BasePresenterFragment<T extends FragmentLifecycle> extends Fragment implements ToastView {

  public T presenter;

  private boolean resumed = false;

  @NonNull
  public abstract T createPresenter();

  public BasePresenterFragment() {
    initPresenter();
  }

  @Override
  public void showMessage(String text) {
    if (this.isViewResumed()) {
      ToastUtil.show((CharSequence) text);
    }
  }

  @Override
  public void showTip(String text) {
    if (this.isViewResumed()) {
      ToastUtil.show((CharSequence) text);
    }
  }

  /**
   * 初始化presenter，用于新的presenter对象的创建
   */
  public void initPresenter() {
    presenter = createPresenter();
  }

  public boolean isViewResumed() {
    return resumed;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    resumed = false;
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    resumed = true;
  }
}
