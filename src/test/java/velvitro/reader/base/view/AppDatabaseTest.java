/*
 * Checks that the Room database still opens from a version-1 file. Room first creates the current
 * schema. The test then strips it back by hand, dropping the tables and columns that later
 * migrations add and setting the user version to 1. Opening through AppDatabase.getInstance must
 * bring the schema forward again, so that two DAOs can write rows and read them back.
 */
package velvitro.reader.base.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.databinding.recommended.model.db.RecommendedEntity;
import app.reader.settings.model.ReaderSettings;
import velvitro.reader.reader.navigationBar.view.settings.ColumnMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {

    // What migrations 2..23 create: dropping it turns the current schema back into version 1.
    private static final String[] CREATED = {"Holds", "Favorites", "History", "Visualization", "Recommended",
            "Reminder", "SuggestPurchaseUser", "MediaInfo", "Notification", "Bookmark", "EBookStatistics",
            "MultimediaStatistics"};
    /**
     * Each entry is Table.column; the loop below turns "Loan.issue_date" into ALTER TABLE Loan
     * DROP COLUMN issue_date.
     */
    private static final String[] ADDED = {"Loan.issue_date", "Annotation.is_sync", "StatisticsEventReader.chapter",
            "StatisticsEventReader.is_audio", "StatisticsEventReader.is_video", "BookInfo.media_id", "BookInfo.format",
            "LastReading.id", "BookInfo.response_size", "BookInfo.language", "Loan.renewed", "Loan.title",
            "Loan.author", "Loan.cover", "Loan.file_error", "Loan.special_format", "BookInfo.original_image_url",
            "ReaderSetting.column_number"};

    @Test
    public void opensAVersionOneDatabaseThroughItsMigrationsAndReadsBackWhatADaoWrote() {
        Application context = RuntimeEnvironment.getApplication();
        // Asking for a writable database forces Room to create the file with the current schema;
        // closing it frees the file for the raw connection below.
        AppDatabase current = Room.databaseBuilder(context, AppDatabase.class, "database-reader").build();
        current.getOpenHelper().getWritableDatabase();
        current.close();
        // Opens the same file through the platform SQLite API, so the schema can be edited outside
        // Room.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("database-reader").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        for (String table : CREATED) db.execSQL("DROP TABLE " + table);
        // ALTER TABLE … DROP COLUMN requires SQLite 3.35 or newer.
        for (String column : ADDED) db.execSQL("ALTER TABLE " + column.replace(".", " DROP COLUMN "));
        // User version 1 makes the next open run the migrations from version 1 upward.
        db.setVersion(1);
        db.close();

        // Reopens through the app's own accessor; the DAO calls below succeed only if that open
        // restored the dropped tables and columns.
        AppDatabase database = AppDatabase.getInstance(context);
        RecommendedEntity recommended = new RecommendedEntity();
        recommended.recordId = "rec-1";
        recommended.title = "A title";
        database.recommendedDao().insert(recommended);
        ReaderSettings settings = new ReaderSettings();
        settings.recordId = "rec-1";
        // column_number is one of the dropped columns, so reading back DOUBLE shows that the
        // migration added it again.
        settings.columnNumber = ColumnMode.DOUBLE;
        database.getReaderSettingsDao().insert(settings);

        assertEquals("A title", database.recommendedDao().findByRecordId("rec-1").title);
        assertEquals(ColumnMode.DOUBLE, database.getReaderSettingDao().findByRecordId("rec-1").columnNumber);
        // Expects exactly one row: the Recommended table was dropped and comes back empty, so only
        // the row inserted above is there.
        assertEquals(1, database.recommendedDao().getAll().size());
    }
}
