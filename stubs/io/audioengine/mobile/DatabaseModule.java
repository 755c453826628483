// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import android.content.Context;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import rx.schedulers.Schedulers;

class DatabaseModule {
    SqlBrite provideSqlBrite() { return SqlBrite.create(); }
    DatabaseHelper provideDatabaseHelper(Context context) { return DatabaseHelper.getInstance(context); }
    BriteDatabase provideDatabase(SqlBrite sqlBrite, DatabaseHelper helper) { return sqlBrite.wrapDatabaseHelper(helper, Schedulers.io()); }
}
