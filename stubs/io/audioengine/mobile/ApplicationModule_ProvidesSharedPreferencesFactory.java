// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import android.app.Application;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplicationModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final ApplicationModule module;
    private final Provider<Application> application;
    private ApplicationModule_ProvidesSharedPreferencesFactory(ApplicationModule module, Provider<Application> application) {
        this.module = module;
        this.application = application;
    }

    @Override
    public SharedPreferences get() {
        // Passes null through, while Dagger's generated factory throws NullPointerException when a
        // @Provides method returns null.
        return module.providesSharedPreferences(application.get());
    }

    public static ApplicationModule_ProvidesSharedPreferencesFactory create(ApplicationModule module, Provider<Application> application) {
        return new ApplicationModule_ProvidesSharedPreferencesFactory(module, application);
    }
}
