/*
 * Supplies the DatabaseHelper to the Dagger graph by taking a Context from its provider on each
 * get() and passing it to the module's provideDatabaseHelper method.
 */
package io.audioengine.mobile;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseHelperFactory implements Factory<DatabaseHelper> {

    private final DatabaseModule module;
    private final Provider<Context> contextProvider;

    public DatabaseModule_ProvideDatabaseHelperFactory(DatabaseModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public DatabaseHelper get() {
        return provideDatabaseHelper(module, contextProvider.get());
    }

    public static DatabaseModule_ProvideDatabaseHelperFactory create(DatabaseModule module,
            Provider<Context> contextProvider) {
        return new DatabaseModule_ProvideDatabaseHelperFactory(module, contextProvider);
    }

    /**
     * Can also be called directly with a Context. A null from the module raises
     * NullPointerException with the message below instead of entering the graph.
     */
    public static DatabaseHelper provideDatabaseHelper(DatabaseModule module, Context context) {

        return Preconditions.checkNotNull(module.provideDatabaseHelper(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
