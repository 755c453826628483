/*
 * Supplies SqlBrite to the Dagger graph by calling the module's provideSqlBrite method on each
 * get(); it needs no other dependency.
 */
package io.audioengine.mobile;

import com.squareup.sqlbrite.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideSqlBriteFactory implements Factory<SqlBrite> {

    private final DatabaseModule module;

    public DatabaseModule_ProvideSqlBriteFactory(DatabaseModule module) {
        this.module = module;
    }

    @Override
    public SqlBrite get() {
        return provideSqlBrite(module);
    }

    public static DatabaseModule_ProvideSqlBriteFactory create(DatabaseModule module) {
        return new DatabaseModule_ProvideSqlBriteFactory(module);
    }

    /**
     * checkNotNull makes a null return from the module fail here with NullPointerException rather
     * than in a dependent.
     */
    public static SqlBrite provideSqlBrite(DatabaseModule module) {

        return Preconditions.checkNotNull(module.provideSqlBrite(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
