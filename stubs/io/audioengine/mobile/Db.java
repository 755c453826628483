// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import android.database.Cursor;

import java.util.Date;

final class Db {
    private Db() {
    }

    static String getString(Cursor cursor, String column) {
        return getString(cursor, cursor.getColumnIndexOrThrow(column));
    }

    static String getString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    static Boolean getBoolean(Cursor cursor, String column) {
        String v = getString(cursor, column);
        return v == null ? null : v.equals("1") || v.equalsIgnoreCase("true");
    }

    static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    static Date getDate(Cursor cursor, String column) {
        int i = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(i) ? null : new Date(cursor.getLong(i));
    }
}
