// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import android.app.Application;
import dagger.internal.Factory;

public final class ApplicationModule_ProvidesApplicationFactory implements Factory<Application> {
    private final ApplicationModule module;
    private ApplicationModule_ProvidesApplicationFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        // Returns a null application as given, while Dagger's factories throw on null.
        return module.providesApplication();
    }

    public static ApplicationModule_ProvidesApplicationFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvidesApplicationFactory(module);
    }
}
