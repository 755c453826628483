package velvitro.reader.base.view;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.core.database.local.dao.BookInfoDao;
import app.core.database.local.dao.EventDao;
import app.core.database.local.dao.MediaInfoDao;
import app.core.database.local.dao.ReminderDao;
import app.core.database.local.dao.SearchHistoryDao;
import app.core.database.local.dao.UserDao;
import app.data.account.activity.local.dao.ActivityDao;
import app.reader.settings.model.SettingsDao;
import app.data.favorites.local.dao.FavoritesDao;
import app.data.history.local.dao.HistoryDao;
import app.data.purchases.local.dao.SuggestPurchaseDao;
import app.data.reader.local.dao.AnnotationDao;
import app.data.reader.local.dao.BookmarkDao;
import app.data.reader.local.dao.HoldsDao;
import app.data.reader.local.dao.LastReadingDao;
import app.data.reader.local.dao.LoanDao;
import app.data.reader.local.dao.RecommendedDao;
import app.data.readersettings.storage.local.dao.ReaderSettingDao;
import app.data.statistics.local.dao.StatisticsDao;
import app.data.sync.local.dao.SyncDao;

/**
 * Main {@link RoomDatabase} configuration class.
 */
public abstract class AppDatabase extends RoomDatabase {

    private static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Loan  ADD COLUMN issue_date TEXT");
        }
    };

    private static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE Annotation  ADD COLUMN is_sync INTEGER DEFAULT 1 NOT NULL");
        }
    };

    private static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE StatisticsEventReader  ADD COLUMN chapter TEXT");
            db.execSQL("ALTER TABLE StatisticsEventReader  ADD COLUMN is_audio INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE StatisticsEventReader  ADD COLUMN is_video INTEGER NOT NULL DEFAULT 0");

            db.execSQL("ALTER TABLE BookInfo  ADD COLUMN media_id TEXT");
            db.execSQL("ALTER TABLE BookInfo  ADD COLUMN format TEXT");

            db.execSQL("ALTER TABLE LastReading  ADD COLUMN id TEXT");
        }
    };

    private static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE Holds ( 'id' TEXT NOT NULL, 'record_id' TEXT, 'available' INTEGER NOT NULL DEFAULT 0, " +
                    "'start_time' INTEGER NOT NULL DEFAULT 0, " +
                    "'notified_time' INTEGER NOT NULL DEFAULT 0, " +
                    "'available_until_time' INTEGER NOT NULL DEFAULT 0, " +
                    "'status' TEXT, " +
                    "'issue_date' TEXT , " +
                    "'title' TEXT , " +
                    "'author' TEXT , " +
                    "'cover_url' TEXT , " +
                    "'format' TEXT," +
                    "PRIMARY KEY('id') )");

            db.execSQL("CREATE TABLE Favorites ( 'id' TEXT NOT NULL, " +
                    "'record_id' TEXT , " +
                    "'available_for_checkout' INTEGER NOT NULL DEFAULT 0, " +
                    "'available' INTEGER NOT NULL DEFAULT 0, " +
                    "'title' TEXT , " +
                    "'author' TEXT ,  " +
                    "'date' INTEGER NOT NULL DEFAULT 0, " +
                    "'cover_url' TEXT ," +
                    "'format' TEXT , " +
                    "PRIMARY KEY('id'))");

            db.execSQL("CREATE TABLE History ( 'checkout_id' TEXT NOT NULL, " +
                    "'record_id' TEXT , " +
                    "'title' TEXT , " +
                    "'author' TEXT , " +
                    "'cover' TEXT , " +
                    "'format' TEXT , " +
                    "'start_time' INTEGER  NOT NULL DEFAULT 0, " +
                    "'end_time' INTEGER  NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY('checkout_id')) ");
        }
    };

    private static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE BookInfo  ADD COLUMN response_size INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static final Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE Visualization ( 'visualization_id' TEXT NOT NULL, " +
                    "'record_id' TEXT , " +
                    "'title' TEXT , " +
                    "'author' TEXT , " +
                    "'cover' TEXT , " +
                    "'type' TEXT , " +
                    "'date' INTEGER  NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY('visualization_id')) ");
        }
    };

    private static final Migration migration7To8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE Recommended ( 'record_id' TEXT NOT NULL, " +
                    "'author' TEXT , " +
                    "'title' TEXT , " +
                    "'resume' TEXT ,  " +
                    "'image' TEXT , " +
                    "year TEXT , " +
                    "'is_deleted'  INTEGER  NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY('record_id')) ");

            db.execSQL("CREATE TABLE Reminder ( 'reminder_id' INTEGER  NOT NULL DEFAULT 0, " +
                    "'title' TEXT , " +
                    "'repeat' TEXT , " +
                    "'is_active' INTEGER  NOT NULL DEFAULT 0, " +
                    "'time' INTEGER  NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY('reminder_id')) ");
        }
    };

    private static final Migration migration8To9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE Recommended  ADD COLUMN publisher TEXT");
        }
    };

    private static final Migration migration9To10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE SuggestPurchaseUser ( 'id' INTEGER  NOT NULL DEFAULT 0, " +
                    "'title' TEXT , " +
                    "'author' TEXT , " +
                    "'status' TEXT, " +
                    "'nInf' TEXT , " +
                    "'creationDate' INTEGER  NOT NULL DEFAULT 0, " +
                    "'modificationDate' INTEGER  NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY('id')) ");
        }
    };

    private static final Migration migration10To11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE BookInfo  ADD COLUMN language TEXT");
        }
    };

    private static final Migration migration11To12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE Loan  ADD COLUMN renewed  INTEGER  NOT NULL DEFAULT 0 ");
        }
    };

    private static final Migration migration12To13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE MediaInfo ( 'id' INTEGER  NOT NULL DEFAULT 0," +
                    "'resource_id' TEXT ," +
                    "'numero_informatico' TEXT ," +
                    "'titulo' TEXT ," +
                    "'path' TEXT ," +
                    "'in_cloud' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'longitud_segundos_mp3' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'language' TEXT ," +
                    "'subtitle' TEXT ," +
                    "'id_externo' TEXT ," +
                    "'nubeplayer_id' TEXT ," +
                    "'ocs_id' TEXT ," +
                    "'ocs_resource_id' TEXT ," +
                    "'size' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'physical' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'external_type'  TEXT ," +
                    "'file_format' TEXT ," +
                    "PRIMARY KEY('id'))");
        }
    };

    private static final Migration migration13To14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE Loan  ADD COLUMN title TEXT");
            db.execSQL("ALTER TABLE Loan  ADD COLUMN author TEXT");
            db.execSQL("ALTER TABLE Loan  ADD COLUMN cover TEXT");
        }
    };

    private static final Migration migration14To15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE Loan  ADD COLUMN file_error  INTEGER  NOT NULL DEFAULT 0 ");
        }
    };

    private static final Migration migration15To16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE Notification ( 'id' TEXT NOT NULL," +
                    "'subject' TEXT ," +
                    "'content' TEXT ," +
                    "'dateCreated' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'unread' INTEGER  NOT NULL DEFAULT 0 ," +
                    "PRIMARY KEY('id'))");
        }
    };

    private static final Migration migration16To17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE Bookmark ( 'id' TEXT NOT NULL," +
                    "'title' TEXT ," +
                    "'mediaId' TEXT ," +
                    "'userId' TEXT ," +
                    "'chapter' INTEGER NOT NULL DEFAULT 0 ," +
                    "'cueTime' INTEGER NOT NULL DEFAULT 0 ," +
                    "'pendingAdd' INTEGER NOT NULL DEFAULT 0 ," +
                    "'pendingDel' INTEGER NOT NULL DEFAULT 0 ," +
                    "'image' TEXT ," +
                    "PRIMARY KEY('id'))");
        }
    };

    private static final Migration migration17To18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE EBookStatistics ( 'user_id' TEXT NOT NULL," +
                    "'record_id' TEXT ," +
                    "'title' TEXT ," +
                    "'minutes_hour' TEXT ," +
                    "'first_date' INTEGER NOT NULL DEFAULT 0," +
                    "'last_date' INTEGER NOT NULL DEFAULT 0," +
                    "'progress' INTEGER NOT NULL DEFAULT 0 ," +
                    "'total_time' INTEGER NOT NULL DEFAULT 0 ," +
                    "'time_reading' INTEGER NOT NULL DEFAULT 0 ," +
                    "'pages_read' INTEGER NOT NULL DEFAULT 0 ," +
                    "'total_pages' INTEGER NOT NULL DEFAULT 0 ," +
                    "'total_e_books' INTEGER NOT NULL DEFAULT 0 ," +
                    "PRIMARY KEY('user_id'))");

            db.execSQL("CREATE TABLE MultimediaStatistics ( 'user_id' TEXT NOT NULL," +
                    "'type' INTEGER NOT NULL," +
                    "'record_id' TEXT ," +
                    "'title' TEXT ," +
                    "'minutes_hour' TEXT ," +
                    "'first_date' INTEGER NOT NULL DEFAULT 0," +
                    "'last_date' INTEGER NOT NULL DEFAULT 0," +
                    "'progress' INTEGER NOT NULL DEFAULT 0 ," +
                    "'total_time' INTEGER NOT NULL DEFAULT 0 ," +
                    "'total_reproduced' INTEGER NOT NULL DEFAULT 0 ," +
                    "'total_media' INTEGER NOT NULL DEFAULT 0 ," +
                    "'completed' INTEGER NOT NULL DEFAULT 0 ," +
                    "PRIMARY KEY('user_id','type'))");
        }
    };

    private static final Migration migration18To19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE Favorites  ADD COLUMN special_format TEXT");
            db.execSQL("ALTER TABLE Holds  ADD COLUMN special_format TEXT");
            db.execSQL("ALTER TABLE History  ADD COLUMN special_format TEXT");
            db.execSQL("ALTER TABLE Loan  ADD COLUMN special_format TEXT");
        }
    };

    private static final Migration migration19To20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE Holds  ADD COLUMN parent_record_id TEXT");
        }
    };

    private static final Migration migration20To21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE Favorites  ADD COLUMN iconId TEXT");
            db.execSQL("ALTER TABLE Visualization ADD COLUMN iconId TEXT");
        }
    };

    private static final Migration migration21To22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE BookInfo ADD COLUMN original_image_url TEXT");
        }
    };

    private static final Migration migration22To23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE ReaderSetting ADD COLUMN column_number INTEGER");
        }
    };
    private static AppDatabase INSTANCE = null;

    public abstract BookInfoDao getBookInfoDao();

    public abstract ReminderDao getReminderDao();

    public abstract MediaInfoDao getMediaInfoDao();

    public abstract EventDao getEventDao();

    public abstract UserDao getUserDao();

    public abstract SearchHistoryDao getSearchHistoryDao();

    public abstract LastReadingDao getLastReadingDao();

    public abstract AnnotationDao getAnnotationDao();

    public abstract ActivityDao getActivityDao();

    public abstract LoanDao getLoanDao();

    public abstract HoldsDao getHoldsDao();

    public abstract SyncDao getSyncDao();

    public abstract FavoritesDao getFavoritesDao();

    public abstract HistoryDao getHistoryDao();

    public abstract SuggestPurchaseDao getSuggestPurchaseDao();

    public abstract RecommendedDao getRecommendedDao();

    public abstract StatisticsDao getStatisticsDao();

    public abstract SettingsDao getNotificationDao();

    public abstract BookmarkDao getBookmarkDao();

    public abstract ReaderSettingDao getReaderSettingDao();

    public static AppDatabase getInstance(final Context context) {
        if (INSTANCE == null) {
            RoomDatabase.Builder<AppDatabase> builder;
            builder = Room.databaseBuilder(context, AppDatabase.class, "database-reader");
            builder.addMigrations(migration1To2, migration2To3, migration3To4, migration4To5, migration5To6,
                    migration6To7, migration7To8, migration8To9, migration9To10, migration10To11,
                    migration11To12, migration12To13, migration13To14, migration14To15, migration15To16,
                    migration16To17, migration17To18, migration18To19, migration19To20, migration20To21,
                    migration21To22, migration22To23);
            builder.allowMainThreadQueries();
            INSTANCE = builder.build();
        }
        return INSTANCE;
    }

    /**
     * Utility method to clear all tables.
     */
    void clearAllData() {
        getLastReadingDao().deleteAll();
        getAnnotationDao().deleteAll();
        getHoldsDao().deleteAll();
        getBookmarkDao().deleteAll();
        getLoanDao().deleteAll();
        getActivityDao().deleteAll();
        getNotificationDao().deleteAll();
        getSyncDao().deleteAll();
        getSyncDao().deleteAllPending();
        getFavoritesDao().deleteAll();
        getMediaInfoDao().deleteAll();
        getBookInfoDao().deleteAll();
        getHistoryDao().deleteAll();
        getUserDao().deleteAll();
        getSuggestPurchaseDao().deleteAll();
        getSearchHistoryDao().deleteAll();
        getReminderDao().deleteAll();
        getEventDao().deleteAll();
        getRecommendedDao().deleteAll();
        getStatisticsDao().deleteAll();
    }
}
