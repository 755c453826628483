/*
 * Adapts an RxJava Observer to two callbacks: completion, and the error's localized message, which
 * can be null; emitted items are ignored.
 */
package velvitro.reader.utils.rx;

import rx.Observer;

public abstract class ObserverAdapter implements Observer {

    @Override
    public void onCompleted() {
        handleCompleted();
    }

    @Override
    public void onError(Throwable e) {
        handleError(e.getLocalizedMessage());
    }

    @Override
    public void onNext(Object o) {

    }

    protected abstract void handleCompleted();

    protected abstract void handleError(String message);
}
