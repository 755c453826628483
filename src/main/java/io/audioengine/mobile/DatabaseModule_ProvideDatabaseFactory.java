/*
 * Supplies a BriteDatabase to the Dagger graph. Each get() fetches a SqlBrite and a DatabaseHelper
 * from their providers and passes both to the module's provideDatabase method, rejecting a null
 * result.
 */
package io.audioengine.mobile;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<BriteDatabase> {

    private final DatabaseModule module;
    private final Provider<SqlBrite> sqlBriteProvider;
    private final Provider<DatabaseHelper> helperProvider;

    public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module,
            Provider<SqlBrite> sqlBriteProvider, Provider<DatabaseHelper> helperProvider) {
        this.module = module;
        this.sqlBriteProvider = sqlBriteProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public BriteDatabase get() {
        return provideDatabase(module, sqlBriteProvider.get(), helperProvider.get());
    }

    public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module,
            Provider<SqlBrite> sqlBriteProvider, Provider<DatabaseHelper> helperProvider) {
        return new DatabaseModule_ProvideDatabaseFactory(module, sqlBriteProvider, helperProvider);
    }

    /**
     * The helper arrives as Object and is cast to DatabaseHelper, so any other type fails with
     * ClassCastException. A null from the module becomes a NullPointerException carrying the
     * message below.
     */
    public static BriteDatabase provideDatabase(DatabaseModule module, SqlBrite sqlBrite,
            Object helper) {
        return Preconditions.checkNotNull(module.provideDatabase(sqlBrite, (DatabaseHelper) helper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
