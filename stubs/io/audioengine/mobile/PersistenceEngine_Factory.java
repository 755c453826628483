// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import com.squareup.sqlbrite.BriteDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PersistenceEngine_Factory implements Factory<PersistenceEngine> {
    private final Provider<BriteDatabase> database;
    private PersistenceEngine_Factory(Provider<BriteDatabase> database) {
        this.database = database;
    }

    @Override
    public PersistenceEngine get() {
        return new PersistenceEngine(database.get());
    }

    public static PersistenceEngine_Factory create(Provider<BriteDatabase> database) {
        return new PersistenceEngine_Factory(database);
    }
}
