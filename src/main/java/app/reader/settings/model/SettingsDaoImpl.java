/*
 * Implements SettingsDao on a RoomDatabase. The constructor builds reusable statement objects
 * once, and each write runs inside a transaction that is ended in a finally block, so a failure
 * rolls it back. Writes bind the model fields in column order, turning each enum into its index
 * through SettingsEnumConverter. The lookup reads a cursor back into a new ReaderSettings using
 * the inverse conversions. Each method first checks that no suspending transaction is open.
 */
package app.reader.settings.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingsDaoImpl implements SettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReaderSettings> __insertionAdapterOfReaderSettings;

  private final EntityDeletionOrUpdateAdapter<ReaderSettings> __updateAdapterOfReaderSettings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SettingsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReaderSettings = new EntityInsertionAdapter<ReaderSettings>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row with the same record_id before inserting, so insert also
        // works as an overwrite. The eight placeholders match the column list in order.
        return "INSERT OR REPLACE INTO `ReaderSetting` (`record_id`,`font_family`,`interline_size`,`margin_size`,`text_size`,`themes`,`column_number`,`brightness`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReaderSettings value) {
        if (value.recordId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.recordId);
        }
        // Positions 2 to 7 hold each enum's index in values(), and brightness is bound as its
        // plain int.
        stmt.bindLong(2, SettingsEnumConverter.fontFamilyToIndex(value.fontFamily));
        stmt.bindLong(3, SettingsEnumConverter.interlineToIndex(value.interlineSize));
        stmt.bindLong(4, SettingsEnumConverter.marginToIndex(value.marginSize));
        stmt.bindLong(5, SettingsEnumConverter.textSizeToIndex(value.textSize));
        stmt.bindLong(6, SettingsEnumConverter.themeToIndex(value.theme));
        stmt.bindLong(7, SettingsEnumConverter.columnToIndex(value.columnNumber));
        stmt.bindLong(8, value.brightness);
      }
    };
    new EntityDeletionOrUpdateAdapter<ReaderSettings>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ReaderSetting` WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReaderSettings value) {
        if (value.recordId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.recordId);
        }
      }
    };
    this.__updateAdapterOfReaderSettings = new EntityDeletionOrUpdateAdapter<ReaderSettings>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: position 1 rewrites record_id to the same value, and position 9
        // selects the row in the WHERE clause. If no row has that id, nothing changes and no error
        // is raised.
        return "UPDATE OR ABORT `ReaderSetting` SET `record_id` = ?,`font_family` = ?,`interline_size` = ?,`margin_size` = ?,`text_size` = ?,`themes` = ?,`column_number` = ?,`brightness` = ? WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReaderSettings value) {
        if (value.recordId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.recordId);
        }
        stmt.bindLong(2, SettingsEnumConverter.fontFamilyToIndex(value.fontFamily));
        stmt.bindLong(3, SettingsEnumConverter.interlineToIndex(value.interlineSize));
        stmt.bindLong(4, SettingsEnumConverter.marginToIndex(value.marginSize));
        stmt.bindLong(5, SettingsEnumConverter.textSizeToIndex(value.textSize));
        stmt.bindLong(6, SettingsEnumConverter.themeToIndex(value.theme));
        stmt.bindLong(7, SettingsEnumConverter.columnToIndex(value.columnNumber));
        stmt.bindLong(8, value.brightness);
        if (value.recordId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.recordId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReaderSetting";
        return _query;
      }
    };
  }

  @Override
  public void insert(ReaderSettings settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Success is marked only after the insert. If the insert throws, that step is skipped and
      // endTransaction rolls the insert back.
      __insertionAdapterOfReaderSettings.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ReaderSettings settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this entity. The affected-row count it returns is not used.
      __updateAdapterOfReaderSettings.handle(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after endTransaction, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ReaderSettings findByRecordId(String recordId) {
    // With LIKE, SQLite compares ASCII letters without regard to case and treats % and _ in the id
    // as wildcards. LIMIT 1 keeps only the first matching row.
    final String _sql = "SELECT * FROM ReaderSetting WHERE record_id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and a LIKE against NULL matches no row, so the method returns null.
    if (recordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recordId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name before any row is read, and a missing column throws
      // rather than reading the wrong field.
      final int _cursorIndexOfRecordId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfFontFamily = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "font_family");
      final int _cursorIndexOfInterlineSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "interline_size");
      final int _cursorIndexOfMarginSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "margin_size");
      final int _cursorIndexOfTextSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
      final int _cursorIndexOfThemes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
      final int _cursorIndexOfColumnNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "column_number");
      final int _cursorIndexOfBrightness = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final ReaderSettings _result;
      // An empty cursor yields null, which SettingsRepository treats as the signal to create
      // default settings.
      if(_cursor.moveToFirst()) {
        _result = new ReaderSettings();
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _result.recordId = null;
        } else {
          _result.recordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        // A stored integer outside an enum's range throws from the converter, for example a stored
        // 5 for an enum with three constants.
        _result.fontFamily = SettingsEnumConverter.indexToFontFamily(_cursor.getInt(_cursorIndexOfFontFamily));
        _result.interlineSize = SettingsEnumConverter.indexToInterline(_cursor.getInt(_cursorIndexOfInterlineSize));
        _result.marginSize = SettingsEnumConverter.indexToMargin(_cursor.getInt(_cursorIndexOfMarginSize));
        _result.textSize = SettingsEnumConverter.indexToTextSize(_cursor.getInt(_cursorIndexOfTextSize));
        _result.theme = SettingsEnumConverter.indexToTheme(_cursor.getInt(_cursorIndexOfThemes));
        _result.columnNumber = SettingsEnumConverter.indexToColumn(_cursor.getInt(_cursorIndexOfColumnNumber));
        _result.brightness = _cursor.getInt(_cursorIndexOfBrightness);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, since the enum conversions above are called as static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
