package startup.hooks;

import rx.functions.Action1;
import rx.plugins.RxJavaHooks;

/** Installs the app's global RxJava error hook at start-up. */
public class Hooks {

    public static void install(Action1<Throwable> onError) {
        // RxJavaHooks keeps a single global onError handler, so this replaces whichever handler
        // was set before.
        RxJavaHooks.setOnError(onError);
    }
}
