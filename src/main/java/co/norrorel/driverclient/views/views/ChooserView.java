/*
 * Four checkboxes acting as a single choice among the fractions 0.25, 0.5, 0.75 and 1. Tapping a
 * row toggles its checkbox, and checking one box clears the other three through onCheckedChanged,
 * so at most one stays checked. getSelected() reads the boxes and stores its result in selected.
 */
package co.norrorel.driverclient.views.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import co.norrorel.driverclient.R;

public class ChooserView extends FrameLayout {

  @BindView(R.id.cb1)
  CheckBox cb1;
  @BindView(R.id.cb2)
  CheckBox cb2;
  @BindView(R.id.cb3)
  CheckBox cb3;
  @BindView(R.id.cb4)
  CheckBox cb4;

  /**
   * Written only by getSelected(), so it holds the value from the last call rather than the live
   * checkbox state.
   */
  float selected;

  /**
   * 返回当前选中项对应的比例
   *
   * @return 未选中时返回0
   */
  public float getSelected() {
    // The boxes are checked from cb1 to cb4 and the first checked one wins, e.g. cb3 alone gives
    // 0.75.
    if (cb1.isChecked()) {
      selected = 0.25f;
    } else if (cb2.isChecked()) {
      selected = 0.5f;
    } else if (cb3.isChecked()) {
      selected = 0.75f;
    } else if (cb4.isChecked()) {
      selected = 1f;
    } else {
      selected = 0;
    }
    return selected;
  }

  /**
   * 选中其中一个时取消其它选项的选中，做一下互斥处理
   */
  @OnCheckedChanged({R.id.cb1, R.id.cb2, R.id.cb3, R.id.cb4})
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    // Unchecks are ignored, so the setChecked(false) calls below, which call this method again,
    // stop after one step instead of cascading.
    if (checked) {
      switch (button.getId()) {
        case R.id.cb1:
          cb2.setChecked(false);
          cb3.setChecked(false);
          cb4.setChecked(false);
          break;
        case R.id.cb2:
          cb1.setChecked(false);
          cb3.setChecked(false);
          cb4.setChecked(false);
          break;
        case R.id.cb3:
          cb1.setChecked(false);
          cb2.setChecked(false);
          cb4.setChecked(false);
          break;
        case R.id.cb4:
          cb1.setChecked(false);
          cb2.setChecked(false);
          cb3.setChecked(false);
          break;
      }
    }
  }

  @OnClick({R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll1:
        // Toggling lets a second tap on the same row clear the choice, after which getSelected()
        // returns 0.
        cb1.setChecked(!cb1.isChecked());
        break;
      case R.id.ll2:
        cb2.setChecked(!cb2.isChecked());
        break;
      case R.id.ll3:
        cb3.setChecked(!cb3.isChecked());
        break;
      case R.id.ll4:
        cb4.setChecked(!cb4.isChecked());
        break;
    }
  }

  protected ChooserView() {
    super(null);
  }

}
