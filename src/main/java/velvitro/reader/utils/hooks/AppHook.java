package velvitro.reader.utils.hooks;

import rx.functions.Action1;
import timber.log.Timber;

/** Logs the Rx errors that no subscriber handled instead of letting them crash the app. */
public class AppHook implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        // Only logs; the error is not rethrown.
        Timber.tag("AppHook").e(throwable, "Unhandled Rx error");
    }
}
