// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    Context provideContext() { return application; }
    Application providesApplication() { return application; }
    SharedPreferences providesSharedPreferences(Application app) { return app.getSharedPreferences("audioengine", Context.MODE_PRIVATE); }
}
