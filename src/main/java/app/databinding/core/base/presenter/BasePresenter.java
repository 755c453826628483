package app.databinding.core.base.presenter;

/** A presenter that talks to its view until the view goes away. */
public abstract class BasePresenter<V> {

    protected V view;

    protected BasePresenter(V view) {
        this.view = view;
    }

    protected boolean isViewAttached() {
        return view != null;
    }

    /**
     * After this, view is null, and any late callback must check isViewAttached before using it.
     */
    public void detachView() {
        view = null;
    }
}
