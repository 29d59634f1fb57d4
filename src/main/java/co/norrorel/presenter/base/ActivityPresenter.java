package co.norrorel.presenter.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import co.norrorel.presenter.base.lifecycle.ActivityLifecycle;
import co.norrorel.presenter.view.FinishableView;

public class ActivityPresenter<T extends FinishableView> extends BasePresenter implements ActivityLifecycle {
    public T view;

    public ActivityPresenter(T view) {
        this.view = view;
    }

    /**
     * 页面带着Intent启动
     *
     * @param intent 启动页面的Intent
     */
    public void onStartWithIntent(Intent intent, @Nullable Bundle savedInstanceState) {

    }

    /**
     * 页面收到新的Intent时会调用这个方法
     *
     * @param intent 启动页面的Intent
     */
    public void onNewIntent(Intent intent) {

    }

    /**
     * 页面回调
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 页面传过来的数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * 页面启动
     */
    public void onStart() {

    }

    /**
     * 页面创建
     */
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * 页面可见
     */
    public void onResume() {

    }

    /**
     * 需要保存数据的时候
     *
     * @param outState outState
     */
    public void onSaveState(Bundle outState) {

    }

    /**
     * 销毁操作
     */
    public void onDestroy() {

    }

}
