package co.norrorel.presenter.base.lifecycle;

// Presenter lifecycle alike Activity

public interface ActivityLifecycle {
}
