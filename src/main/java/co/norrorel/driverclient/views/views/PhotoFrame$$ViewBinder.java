/*
 * Creates the binding for a PhotoFrame and returns it as the Unbinder that later releases its
 * bound fields.
 */
package co.norrorel.driverclient.views.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PhotoFrame$$ViewBinder<T extends PhotoFrame> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
//返回解绑器
    return new PhotoFrameBinding<>(target, finder, source);
//把布局中的控件绑定到目标的属性上
  }
}
