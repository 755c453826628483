package velvitro.reader.base.view;

import java.lang.reflect.Field;
import org.koin.core.context.GlobalContextExtKt;

/** Robolectric's App in tests (its naming rule): each test is a new process, as on a device, so the app's
 *  process-wide singletons and Koin start anew before App.onCreate runs whole. */
public class TestApp extends App {
    /**
     * An entry is a class whose static field "instance" is cleared, or Class#FIELD to clear
     * another field. For example, "...AppDatabase#INSTANCE" plus "#instance" splits to [class,
     * INSTANCE, instance], and field[1] is INSTANCE.
     */
    private static final String[] SINGLETONS = {"app.extras.ExtraStore", "velvitro.reader.utils.PreferenceStore",
            "velvitro.reader.utils.network.ApiClient", "velvitro.reader.utils.keystore.KeyStoreManager",
            "velvitro.reader.utils.AppSettings", "velvitro.reader.utils.lifecycle.AppStateMonitor",
            "velvitro.reader.utils.analytics.AnalyticsTracker", "velvitro.reader.utils.glide.GlideHelper",
            "velvitro.reader.base.view.AppDatabase#INSTANCE",
            "velvitro.reader.catalogue.view.CatalogFragment", "velvitro.reader.library.view.LibraryFragment"};

    @Override
    public void onCreate() {
        // Koin is stopped first so that App.onCreate can start it again.
        GlobalContextExtKt.stopKoin();
        try {
            for (String name : SINGLETONS) {
                String[] field = (name + "#instance").split("#");
                Field instance = Class.forName(field[0]).getDeclaredField(field[1]);
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed class or field fails the start instead of leaving the old instance in
            // place.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
