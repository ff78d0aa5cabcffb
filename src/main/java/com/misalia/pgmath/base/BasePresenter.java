/*
 * Holds the view between attachView and detachView and collects subscriptions for it. Callbacks
 * that arrive after detachView find view null.
 */
package com.misalia.pgmath.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: holds the attached view and the subscriptions started for it, which are
 * disposed when the view detaches.
 */
public class BasePresenter<V extends BaseView> {

    protected V view;

    private CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
        // clear disposes every added subscription but leaves the container usable, so the
        // presenter can be attached again.
        disposables.clear();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
