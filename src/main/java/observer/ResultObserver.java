package observer;

import rx.Subscriber;

/** Subscriber that hands each result to onResult and a failure to onError; it lets go of its source once completed. */
public abstract class ResultObserver<T> extends Subscriber<T> {

    public abstract void onResult(T result);

    @Override
    public void onNext(T result) {
        onResult(result);
    }

    @Override
    public void onCompleted() {
        // Releases the source once it completes. onError is not implemented here, so each subclass
        // must provide it.
        unsubscribe();
    }
}
