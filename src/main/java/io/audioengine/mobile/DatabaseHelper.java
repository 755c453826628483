/*
 * Defines the on-device SQLite store for audio content. It holds three tables: content metadata,
 * one row per chapter keyed by content id, part and chapter number, and one download-root row per
 * content. onUpgrade migrates an older database, SQL strings and Func1 mappers turn cursor rows
 * into Content, Chapter, AudioRoot or plain strings, and two builders turn field values into
 * ContentValues for writes. Schema, queries, mappers and builders all rely on the same column-name
 * constants, so a renamed column must change through that constant alone. getInstance hands out
 * one shared helper that opens DATABASE_NAME at schema version 7.
 */
package io.audioengine.mobile;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import rx.functions.Func1;

import static io.audioengine.mobile.Db.getBoolean;
import static io.audioengine.mobile.Db.getDate;
import static io.audioengine.mobile.Db.getInt;
import static io.audioengine.mobile.Db.getLong;
import static io.audioengine.mobile.Db.getString;

class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Set on the first getInstance call and reused afterwards, so the Context passed on later
     * calls is ignored.
     */
    static private DatabaseHelper INSTANCE = null;

    static final String CONTENT_TABLE = "content";

    static final String CHAPTER_TABLE = "chapters";

    static final String AUDIO_TABLE = "audio";

    static final String CONTENT_ID_COLUMN = "contentId";

    static final String TITLE_COLUMN = "title";

    static final String SUBTITLE_COLUMN = "subtitle";

    static final String DESCRIPTION_COLUMN = "description";

    static final String GENRE_COLUMN = "genre";

    static final String GENRE_LIST_COLUMN = "genreList";

    static final String AUTHOR_COLUMN = "author";

    static final String NARRATOR_COLUMN = "narrator";

    static final String PUBLISHER_COLUMN = "publisher";

    static final String SERIES_COLUMN = "series";

    static final String ABRIDGMENT_COLUMN = "abridgment";

    static final String SAMPLE_URL_COLUMN = "sampleUrl";

    static final String LANGUAGE_COLUMN = "language";

    static final String STREET_DATE_COLUMN = "streetDate";

    static final String GRADE_LEVEL_COLUMN = "gradeLevel";

    static final String COVER_URL_COLUMN = "coverUrl";

    static final String RUNTIME_COLUMN = "runtime";

    static final String TIMES_BESTSELLER_DATE_COLUMN = "timesBestSellerDate";

    static final String AWARDS_COLUMN = "awards";

    static final String META_DATA_SIGNATURE_COLUMN = "metaDataSignature";

    static final String TITLE_AQUISITION_STATUS_COLUMN = "titleAcquisitionStatus";

    static final String BISAC1_COLUMN = "BISAC1";

    static final String BISAC2_COLUMN = "BISAC2";

    static final String BISAC3_COLUMN = "BISAC3";

    static final String SIZE_COLUMN = "size";

    static final String CHAPTERIZED_COLUMN = "chapterized";

    static final String COMMON_CORE_COLUMN = "commonCore";

    static final String COPYRIGHT_COLUMN = "copyright";

    static final String ACCOUNT_ID_COLUMN = "accountId";

    static final String CONSUMER_ID_COLUMN = "consumerId";

    static final String ID_COLUMN = "_id";

    static final String PART_NUMBER_COLUMN = "partNumber";

    static final String CHAPTER_NUMBER_COLUMN = "chapterNumber";

    static final String DURATION_COLUMN = "duration";

    static final String KEY_COLUMN = "key";

    static final String PLAYLIST_TOKEN_COLUMN = "playlistToken";

    static final String DOWNLOAD_STATUS_COLUMN = "downloadStatus";

    /**
     * The Java name says URL, but the stored column is called path; raw SQL and LIKE patterns must
     * use "path".
     */
    static final String URL_COLUMN = "path";

    /**
     * contentId is NOT NULL and UNIQUE, so a second plain insert with the same id fails on the
     * constraint. Rows are usually found by contentId rather than by the _id key. size is the only
     * integer column; dates and booleans are declared as text.
     */
    private static final String CREATE_CONTENT_TABLE =
            "CREATE TABLE " + CONTENT_TABLE + "( "
                    + ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + CONTENT_ID_COLUMN + " text NOT NULL UNIQUE, "
                    + TITLE_COLUMN + " text, "
                    + SUBTITLE_COLUMN + " text, "
                    + DESCRIPTION_COLUMN + " text, "
                    + GENRE_COLUMN + " text, "
                    + GENRE_LIST_COLUMN + " text, "
                    + SERIES_COLUMN + " text, "
                    + AUTHOR_COLUMN + " text, "
                    + NARRATOR_COLUMN + " text, "
                    + PUBLISHER_COLUMN + " text, "
                    + ABRIDGMENT_COLUMN + " text, "
                    + RUNTIME_COLUMN + " text, "
                    + SAMPLE_URL_COLUMN + " text, "
                    + LANGUAGE_COLUMN + " text, "
                    + STREET_DATE_COLUMN + " text, "
                    + GRADE_LEVEL_COLUMN + " text, "
                    + COVER_URL_COLUMN + " text, "
                    + SIZE_COLUMN + " integer, "
                    + CHAPTERIZED_COLUMN + " text, "
                    + COMMON_CORE_COLUMN + " text, "
                    + COPYRIGHT_COLUMN + " text, "
                    + BISAC1_COLUMN + " text, "
                    + BISAC2_COLUMN + " text, "
                    + BISAC3_COLUMN + " text, "
                    + TIMES_BESTSELLER_DATE_COLUMN + " text, "
                    + AWARDS_COLUMN + " text, "
                    + META_DATA_SIGNATURE_COLUMN + " text, "
                    + TITLE_AQUISITION_STATUS_COLUMN + " text"
                    +");";

    /**
     * The UNIQUE triple (contentId, chapterNumber, partNumber) means a content id can repeat
     * across rows, but each part and chapter pair appears at most once per content.
     */
    private static final String CREATE_CHAPTER_TABLE =
            "CREATE TABLE " + CHAPTER_TABLE + "( "
                    + ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + CONTENT_ID_COLUMN + " text NOT NULL, "
                    + PART_NUMBER_COLUMN + " INTEGER NOT NULL, "
                    + CHAPTER_NUMBER_COLUMN + " INTEGER NOT NULL, "
                    + DURATION_COLUMN + " integer, "
                    + SIZE_COLUMN + " integer, "
                    + KEY_COLUMN + " text, "
                    + PLAYLIST_TOKEN_COLUMN + " text, "
                    + DOWNLOAD_STATUS_COLUMN + " text, "
                    + URL_COLUMN + " text, "
                    + "UNIQUE (" + CONTENT_ID_COLUMN + "," + CHAPTER_NUMBER_COLUMN + "," + PART_NUMBER_COLUMN + ")"
                    + ");";

    /**
     * Per-content root folders under which chapter files sit; initDownloadRoot derives the current
     * value by cutting two path segments from a chapter path.
     */
    static final String CURRENT_DOWNLOAD_ROOT_COLUMN = "downloadRoot";
    static final String NEW_DOWNLOAD_ROOT_COLUMN = "newDownloadRoot";

    /**
     * contentId is the primary key, so each content has at most one root row.
     */
    private static final String CREATE_AUDIO_TABLE =
            "CREATE TABLE " + AUDIO_TABLE + "("
                    + CONTENT_ID_COLUMN + " TEXT PRIMARY KEY, "
                    + CURRENT_DOWNLOAD_ROOT_COLUMN + " TEXT, "
                    + NEW_DOWNLOAD_ROOT_COLUMN + " TEXT"
                    +");";


    final private Context context;

    /**
     * Version 7 is what SQLiteOpenHelper compares with the stored version to decide between
     * onCreate, onUpgrade or nothing. DATABASE_NAME is a constant declared further down, so it is
     * already set here.
     */
    private DatabaseHelper(Context context) {

        super(context, DATABASE_NAME, null, 7);
        this.context = context;
    }

    /**
     * Builds the helper lazily on first use; no database is opened until a readable or writable
     * database is requested.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (INSTANCE == null ) {
            INSTANCE = new DatabaseHelper(context);
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only for a fresh database, so it must create the same end schema that onUpgrade
        // reaches from any older version.
        db.execSQL(CREATE_CONTENT_TABLE);
        db.execSQL(CREATE_CHAPTER_TABLE);
        db.execSQL(CREATE_AUDIO_TABLE);

        // The chapterId index covers the same three columns that UPDATE_CHAPTER_CLAUSE and
        // QUERY_CHAPTER_BY_ID_PART_CHAPTER filter on.
        db.execSQL("CREATE INDEX contentId ON " + CONTENT_TABLE + "(" + CONTENT_ID_COLUMN + ")");
        db.execSQL("CREATE INDEX chapterContentId ON " + CHAPTER_TABLE + "(" + CONTENT_ID_COLUMN + ")");
        db.execSQL("CREATE INDEX chapterId ON " + CHAPTER_TABLE + "(" + CONTENT_ID_COLUMN + ", " + PART_NUMBER_COLUMN + ", " + CHAPTER_NUMBER_COLUMN + ")");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Versions up to 4 lack columns now in CREATE_CONTENT_TABLE and CREATE_CHAPTER_TABLE.
            // SQLite cannot add those constraints in place, so the tables are renamed, recreated
            // and refilled.
            if (oldVersion <= 4) {

                // Renaming first frees the table names so the CREATE statements below can reuse
                // them while the old rows stay readable.
                db.execSQL("ALTER TABLE " + CONTENT_TABLE + " RENAME TO " + CONTENT_TABLE + "_old;");
                db.execSQL("ALTER TABLE " + CHAPTER_TABLE + " RENAME TO " + CHAPTER_TABLE + "_old;");

                db.execSQL(CREATE_CONTENT_TABLE);
                db.execSQL(CREATE_CHAPTER_TABLE);

                db.execSQL("INSERT INTO " + CONTENT_TABLE + " (" +
                        CONTENT_ID_COLUMN + ", " +
                        TITLE_COLUMN + ", " +
                        SUBTITLE_COLUMN + ", " +
                        DESCRIPTION_COLUMN + ", " +
                        GENRE_COLUMN + ", " +
                        AUTHOR_COLUMN + ", " +
                        NARRATOR_COLUMN + ", " +
                        PUBLISHER_COLUMN + ", " +
                        ABRIDGMENT_COLUMN + ", " +
                        RUNTIME_COLUMN + ", " +
                        SAMPLE_URL_COLUMN + ", " +
                        LANGUAGE_COLUMN + ", " +
                        STREET_DATE_COLUMN + ", " +
                        GRADE_LEVEL_COLUMN + ", " +
                        COVER_URL_COLUMN + ", " +
                        SIZE_COLUMN + ", " +
                        CHAPTERIZED_COLUMN + ", " +
                        COMMON_CORE_COLUMN + ") " +
                        "SELECT " +
                        CONTENT_ID_COLUMN + ", " +
                        TITLE_COLUMN + ", " +
                        SUBTITLE_COLUMN + ", " +
                        DESCRIPTION_COLUMN + ", " +
                        GENRE_COLUMN + ", " +
                        AUTHOR_COLUMN + ", " +
                        NARRATOR_COLUMN + ", " +
                        PUBLISHER_COLUMN + ", " +
                        ABRIDGMENT_COLUMN + ", " +
                        RUNTIME_COLUMN + ", " +
                        SAMPLE_URL_COLUMN + ", " +
                        LANGUAGE_COLUMN + ", " +
                        STREET_DATE_COLUMN + ", " +
                        GRADE_LEVEL_COLUMN + ", " +
                        COVER_URL_COLUMN + ", " +
                        SIZE_COLUMN + ", " +
                        CHAPTERIZED_COLUMN + ", " +
                        COMMON_CORE_COLUMN +
                        " FROM " + CONTENT_TABLE + "_old");

                // A version 3 or older chapter table has no playlistToken column, so it is left
                // out of both lists and stays NULL. Version 4 carries it over in the else branch.
                if (oldVersion <= 3) {
                    db.execSQL("INSERT INTO " + CHAPTER_TABLE + " (" +
                            CONTENT_ID_COLUMN + ", " +
                            PART_NUMBER_COLUMN + ", " +
                            CHAPTER_NUMBER_COLUMN + ", " +
                            DURATION_COLUMN + ", " +
                            SIZE_COLUMN + ", " +
                            KEY_COLUMN + ", " +
                            URL_COLUMN + ", " +
                            DOWNLOAD_STATUS_COLUMN + ") " +
                            "SELECT " + CONTENT_ID_COLUMN + ", " +
                            PART_NUMBER_COLUMN + ", " +
                            CHAPTER_NUMBER_COLUMN + ", " +
                            DURATION_COLUMN + ", " +
                            SIZE_COLUMN + ", " +
                            KEY_COLUMN + ", " +
                            URL_COLUMN + ", " +
                            DOWNLOAD_STATUS_COLUMN +
                            " FROM " + CHAPTER_TABLE + "_old");
                } else {
                    db.execSQL("INSERT INTO " + CHAPTER_TABLE + " (" +
                            CONTENT_ID_COLUMN + ", " +
                            PART_NUMBER_COLUMN + ", " +
                            CHAPTER_NUMBER_COLUMN + ", " +
                            DURATION_COLUMN + ", " +
                            SIZE_COLUMN + ", " +
                            KEY_COLUMN + ", " +
                            PLAYLIST_TOKEN_COLUMN + ", " +
                            URL_COLUMN + ", " +
                            DOWNLOAD_STATUS_COLUMN + ") " +
                            "SELECT " + CONTENT_ID_COLUMN + ", " +
                            PART_NUMBER_COLUMN + ", " +
                            CHAPTER_NUMBER_COLUMN + ", " +
                            DURATION_COLUMN + ", " +
                            SIZE_COLUMN + ", " +
                            KEY_COLUMN + ", " +
                            PLAYLIST_TOKEN_COLUMN + ", " +
                            URL_COLUMN+ ", " +
                            DOWNLOAD_STATUS_COLUMN +
                            " FROM " + CHAPTER_TABLE + "_old");
                }

                // Dropped only after both copies succeed, so a failing INSERT leaves the _old
                // tables in place.
                db.execSQL("DROP TABLE IF EXISTS " + CONTENT_TABLE + "_old");
                db.execSQL("DROP TABLE IF EXISTS " + CHAPTER_TABLE + "_old");

            }
            // Version 6 already has the audio table, and version 7 onUpgrade never runs. Every
            // older version, from 1 to 5, gets the table created and filled below.
            if (oldVersion == 6) {
                    // the audio table already exists, only the new root column is missing
                    db.execSQL("ALTER TABLE " + AUDIO_TABLE + " ADD COLUMN " + NEW_DOWNLOAD_ROOT_COLUMN + " TEXT;");
            } else {
                    db.execSQL(CREATE_AUDIO_TABLE);
                    // Must run after the chapter copy above, because it reads download status and
                    // paths from the rebuilt chapter table.
                    initDownloadRoot(db);
            }

        } catch (android.database.SQLException e) {
            throw e;
        }
    }

    // Fills the audio table with the download root of each downloaded content, taken from its chapter paths
    private void initDownloadRoot(SQLiteDatabase db) {
        // Distinct rows of downloaded chapters grouped by contentId give one row per content. The
        // path comes from one chapter in each group, since chapters of a content are taken to
        // share the same root.
        Cursor c = db.query(true, CHAPTER_TABLE, new String[]{CONTENT_ID_COLUMN, URL_COLUMN},
                DOWNLOAD_STATUS_COLUMN + " = ?", new String[]{DownloadStatus.DOWNLOADED.toString()},
                CONTENT_ID_COLUMN, null, null, null);
        // moveToFirst returns false on an empty result, so no downloaded chapters means no audio
        // rows are inserted.
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                String contentId = c.getString(0);
                String url = c.getString(1);
                // Drops the file name: "/files/abc/part1/ch1.mp3" becomes "/files/abc/part1". A
                // path with fewer than two slashes makes lastIndexOf return -1 here or on the next
                // line, and substring then throws.
                String folder = url.substring(0, url.lastIndexOf("/"));
                // Drops one more segment: "/files/abc/part1" becomes "/files/abc", which is stored
                // as the current download root.
                String downloadRoot = folder.substring(0, folder.lastIndexOf("/"));
                // Only the current root is written; newDownloadRoot stays NULL until something
                // else sets it. Bind arguments keep ids and paths out of the SQL text.
                db.execSQL("INSERT INTO " + AUDIO_TABLE + " (" + CONTENT_ID_COLUMN + ", " + CURRENT_DOWNLOAD_ROOT_COLUMN
                        + ") values(?, ?)", new Object[]{contentId, downloadRoot});
                c.moveToNext();
            }
        }
    }

    /**
     * Reads columns by name through the Db helpers, so it works with any SELECT * over the content
     * table regardless of column order. Genre, genreList, the BISAC columns and awards are not
     * read.
     */
    final static Func1<Cursor, Content> CONTENT_MAPPER = (cursor) -> {
        final Content.Builder cb = new Content.Builder();
        cb.id(getString(cursor, CONTENT_ID_COLUMN));
        cb.title(getString(cursor, TITLE_COLUMN));
        cb.subTitle(getString(cursor, SUBTITLE_COLUMN));
        cb.description(getString(cursor, DESCRIPTION_COLUMN));
        cb.coverUrl(getString(cursor, COVER_URL_COLUMN));
        cb.sampleUrl(getString(cursor, SAMPLE_URL_COLUMN));
        cb.gradeLevel(getString(cursor, GRADE_LEVEL_COLUMN));
        cb.commonCore(getBoolean(cursor, COMMON_CORE_COLUMN));
        cb.chapterized(getBoolean(cursor, CHAPTERIZED_COLUMN));
        cb.publisher(getString(cursor, PUBLISHER_COLUMN));
        // Author, narrator and series are stored as single strings. A comma together with any
        // whitespace around it splits the list, so "Ann ,Bob, Cy" becomes [Ann, Bob, Cy]. A NULL
        // column leaves the builder's list unset rather than empty.
        if (getString(cursor, AUTHOR_COLUMN) != null) {
            cb.authors(Arrays.asList(getString(cursor, AUTHOR_COLUMN).split("\\s*,\\s*")));
        }
        if (getString(cursor, NARRATOR_COLUMN) != null) {
            cb.narrators(Arrays.asList(getString(cursor, NARRATOR_COLUMN).split("\\s*,\\s*")));
        }

        cb.size(getLong(cursor, SIZE_COLUMN));
        if (getString(cursor, SERIES_COLUMN) != null) {
            cb.series(Arrays.asList(getString(cursor, SERIES_COLUMN).split("\\s*,\\s*")));
        }
        cb.runtime(getString(cursor, RUNTIME_COLUMN));
        cb.language(getString(cursor, LANGUAGE_COLUMN));
        cb.abridgement(getString(cursor, ABRIDGMENT_COLUMN));
        cb.copyright(getString(cursor, COPYRIGHT_COLUMN));
        cb.titleAcquisitionStatus(getString(cursor, TITLE_AQUISITION_STATUS_COLUMN));
        // The date columns hold the millisecond value that ContentBuilder stores from
        // Date.getTime().
        cb.streetDate(getDate(cursor, STREET_DATE_COLUMN));
        cb.timesBestsellerDate(getDate(cursor, TIMES_BESTSELLER_DATE_COLUMN));
        cb.metadataSig(getString(cursor, META_DATA_SIGNATURE_COLUMN));

        return cb.build();
    };

    /**
     * Expects rows from the chapter table; part and chapter number come back as ints.
     */
    final static Func1<Cursor, Chapter> CHAPTER_MAPPER = (cursor) -> {
        final Chapter.Builder cb = new Chapter.Builder();

        cb.contentId(getString(cursor, CONTENT_ID_COLUMN));
        cb.part(getInt(cursor, PART_NUMBER_COLUMN));
        cb.chapter(getInt(cursor, CHAPTER_NUMBER_COLUMN));
        // A NULL status reads as NOT_DOWNLOADED. Any non-null text must match an enum constant
        // name exactly, or valueOf throws IllegalArgumentException; ChapterBuilder writes name()
        // to keep that round trip.
        if (getString(cursor, DOWNLOAD_STATUS_COLUMN) != null) {
            cb.downloadStatus(DownloadStatus.valueOf(getString(cursor, DOWNLOAD_STATUS_COLUMN)));
        } else {
            cb.downloadStatus(DownloadStatus.NOT_DOWNLOADED);
        }

        cb.duration(getInt(cursor, DURATION_COLUMN));
        cb.size(getLong(cursor, SIZE_COLUMN));
        // Key and path are passed to the builder only when present, so a NULL column leaves the
        // builder's own default in place.
        if (getString(cursor, KEY_COLUMN) != null) {
            cb.key(getString(cursor, KEY_COLUMN));
        }
        if (getString(cursor, URL_COLUMN) != null) {
            cb.url(getString(cursor, URL_COLUMN));
        }
        cb.playlistToken(getString(cursor, PLAYLIST_TOKEN_COLUMN));

        return cb.build();
    };

    final static Func1<Cursor, AudioRoot> AUDIO_ROOT_MAPPER = (cursor) -> {
        cursor.getCount();
        // contentId and the current root must be non-null, or this throws NullPointerException.
        // The new root may be NULL, as it is right after initDownloadRoot.
        return new AudioRoot(Objects.requireNonNull(getString(cursor, CONTENT_ID_COLUMN)),
                Objects.requireNonNull(getString(cursor, CURRENT_DOWNLOAD_ROOT_COLUMN)),
                getString(cursor, NEW_DOWNLOAD_ROOT_COLUMN));
    };

    final static Func1<Cursor, String> CONTENT_ID_MAPPER = (cursor) -> {
        return getString(cursor, CONTENT_ID_COLUMN);
    };

    /**
     * Reads column 0 by position, so it fits only single-column queries such as the status or
     * content-id queries below.
     */
    final static Func1<Cursor, String> STRING_MAPPER = (cursor) -> {
        return getString(cursor, 0);
    };

    final static String QUERY_AUDIO_ROOT_BY_ID = "SELECT * FROM " + AUDIO_TABLE + " WHERE " + CONTENT_ID_COLUMN + " = ?";

    final static String QUERY_CONTENT_BY_ID = "SELECT * FROM " + CONTENT_TABLE + " WHERE " + CONTENT_ID_COLUMN + " = ?";


    /**
     * Arguments must be given in the order contentId, part, chapter, matching the placeholders.
     */
    final static String QUERY_CHAPTER_BY_ID_PART_CHAPTER = "SELECT * FROM " + CHAPTER_TABLE +
            " WHERE " + CONTENT_ID_COLUMN + " = ?" +
            " AND " + PART_NUMBER_COLUMN + " = ?" +
            " AND " + CHAPTER_NUMBER_COLUMN + " = ?";

    /**
     * One row per chapter of the content, duplicates included; pair with STRING_MAPPER.
     */
    final static String QUERY_CHAPTER_STATUS_BY_CONTENT_ID = "SELECT " + DOWNLOAD_STATUS_COLUMN +
            " FROM " + CHAPTER_TABLE +
            " WHERE " + CONTENT_ID_COLUMN + " = ?";

    final static String QUERY_CHAPTER_STATUS_BY_ID_PART_CHAPTER = "SELECT " + DOWNLOAD_STATUS_COLUMN +
            " FROM " + CHAPTER_TABLE +
            " WHERE " + CONTENT_ID_COLUMN + " = ?" +
            " AND " + PART_NUMBER_COLUMN + " = ?" +
            " AND " + CHAPTER_NUMBER_COLUMN + " = ?";

    /**
     * Bound with a status name as written by ChapterBuilder, e.g. "DOWNLOADED".
     */
    final static String QUERY_CHAPTER_BY_DOWNLOAD_STATUS = "SELECT * FROM " + CHAPTER_TABLE +
            " WHERE " + DOWNLOAD_STATUS_COLUMN + " = ?";

    /**
     * Selects chapters marked DOWNLOADED whose stored path still starts with http; SQLite LIKE
     * ignores ASCII case, so "HTTP" matches as well.
     */
    final static String QUERY_V3_CHAPTERS = "SELECT * FROM " + CHAPTER_TABLE + " WHERE " + DOWNLOAD_STATUS_COLUMN + " = " + "'DOWNLOADED'" + " AND " + URL_COLUMN + " LIKE " + "'http%'";


    /**
     * Returns each distinct status among a content's chapters. A content whose chapters are all
     * DOWNLOADED yields a single row, while a mix yields several.
     */
    final static String QUERY_CONTENT_STATUS_BY_CHAPTER_STATUS = "SELECT DISTINCT " + DOWNLOAD_STATUS_COLUMN +
            " FROM " + CHAPTER_TABLE +
            " WHERE " + CONTENT_ID_COLUMN + " = ?";

    /**
     * Every content id with at least one chapter in the given status, each listed once.
     */
    final static String QUERY_CONTENT_ID_BY_CHAPTER_STATUS = "SELECT DISTINCT " + CONTENT_ID_COLUMN +
            " FROM " + CHAPTER_TABLE +
            " WHERE " + DOWNLOAD_STATUS_COLUMN + " = ?";

    final static String QUERY_ALL_CONTENT = "SELECT * FROM " + CONTENT_TABLE;

    /**
     * Sorts by part, then chapter: part 1 chapter 9 comes before part 2 chapter 1. ASCENDING is a
     * compile-time constant, so using it before its declaration still inlines "ASC".
     */
    final static String QUERY_CHAPTER_BY_CONTENT_ID = "SELECT * FROM " + CHAPTER_TABLE +
            " WHERE " + CONTENT_ID_COLUMN + " = ?" +
            " ORDER BY " + PART_NUMBER_COLUMN + " " + DatabaseHelper.ASCENDING +
            ", " + CHAPTER_NUMBER_COLUMN + " " + DatabaseHelper.ASCENDING;

    /**
     * The bound argument is the whole LIKE pattern, so the caller adds any % wildcards, e.g.
     * "/files/abc/%".
     */
    final static String QUERY_CHAPTER_BY_DOWNLOAD_LOCATION = "SELECT * FROM " + CHAPTER_TABLE +
            " WHERE " + URL_COLUMN + " LIKE ?";

    /**
     * GROUP BY reduces the result to one row per content id found in the chapter table.
     */
    final static String QUERY_ALL_CHAPTER_CONTENT_IDS = "SELECT " + CONTENT_ID_COLUMN +
            " FROM " + CHAPTER_TABLE +
            " GROUP BY " + CONTENT_ID_COLUMN;

    final static String QUERY_ALL_AUDIO_ROOTS = "SELECT * FROM " + AUDIO_TABLE;

    /**
     * WHERE clause for update and delete calls on a single chapter; its three arguments follow the
     * same contentId, part, chapter order and match the table's unique triple.
     */
    final static String UPDATE_CHAPTER_CLAUSE = CONTENT_ID_COLUMN + " = ?" +
            " AND " + PART_NUMBER_COLUMN + " = ?" +
            " AND " + CHAPTER_NUMBER_COLUMN + " = ?";
    final static String ASCENDING = "ASC";

    final static String DESCENDING = "DESC";

    static final String DATABASE_NAME = "audioengine.db";

    /**
     * Collects only the fields that are set. In an update, columns never set here keep their
     * stored values, while a setter given null stores SQL NULL.
     */
    public static final class ContentBuilder {
        final private ContentValues cv = new ContentValues();

        public ContentBuilder contentId(String contentId) {
            this.cv.put(CONTENT_ID_COLUMN, contentId);
            return this;
        }

        public ContentBuilder title(String title) {
            this.cv.put(TITLE_COLUMN, title);
            return this;
        }

        public ContentBuilder subTitle(String subTitle) {
            this.cv.put(SUBTITLE_COLUMN, subTitle);
            return this;
        }

        public ContentBuilder description(String description) {
            this.cv.put(DESCRIPTION_COLUMN, description);
            return this;
        }

        public ContentBuilder genre(String genre) {
            this.cv.put(GENRE_COLUMN, genre);
            return this;
        }

        /**
         * The list is flattened to one string by StringUtils.concatAttributeList; CONTENT_MAPPER
         * splits on commas when reading, so the two must agree on the separator.
         */
        public ContentBuilder author(List<String> author) {
            this.cv.put(AUTHOR_COLUMN, StringUtils.concatAttributeList(author));
            return this;
        }

        public ContentBuilder narrator(List<String> narrator) {
            this.cv.put(NARRATOR_COLUMN, StringUtils.concatAttributeList(narrator));
            return this;
        }

        public ContentBuilder publisher(String publisher) {
            this.cv.put(PUBLISHER_COLUMN, publisher);
            return this;
        }

        public ContentBuilder series(List<String> series) {
            this.cv.put(SERIES_COLUMN, StringUtils.concatAttributeList(series));
            return this;
        }

        public ContentBuilder abridgement(String abridgement) {
            this.cv.put(ABRIDGMENT_COLUMN, abridgement);
            return this;
        }

        public ContentBuilder runtime(String runtime) {
            this.cv.put(RUNTIME_COLUMN, runtime);
            return this;
        }

        public ContentBuilder sampleUrl(String sampleUrl) {
            this.cv.put(SAMPLE_URL_COLUMN, sampleUrl);
            return this;
        }

        public ContentBuilder language(String language) {
            this.cv.put(LANGUAGE_COLUMN, language);
            return this;
        }

        /**
         * A null date puts nothing, so in an update the stored date stays as it was; otherwise the
         * millisecond time is stored.
         */
        public ContentBuilder streetDate(Date streetDate) {
            if (streetDate != null) {
                this.cv.put(STREET_DATE_COLUMN, streetDate.getTime());
            }
            return this;
        }

        public ContentBuilder gradeLevel(String gradeLevel) {
            this.cv.put(GRADE_LEVEL_COLUMN, gradeLevel);
            return this;
        }

        public ContentBuilder coverUrl(String coverUrl) {
            this.cv.put(COVER_URL_COLUMN, coverUrl);
            return this;
        }

        /**
         * Unlike the date setters, a null size is put as an explicit NULL.
         */
        public ContentBuilder size(Long size) {
            this.cv.put(SIZE_COLUMN, size);
            return this;
        }

        /**
         * The Boolean goes into a text-declared column; CONTENT_MAPPER reads it back with
         * Db.getBoolean.
         */
        public ContentBuilder chapterized(Boolean chapterized) {
            this.cv.put(CHAPTERIZED_COLUMN, chapterized);
            return this;
        }

        public ContentBuilder commonCore(Boolean commonCore) {
            this.cv.put(COMMON_CORE_COLUMN, commonCore);
            return this;
        }

        public ContentBuilder copyright(String copyright) {
            this.cv.put(COPYRIGHT_COLUMN, copyright);
            return this;
        }

        public ContentBuilder timesBestSellerDate(Date timesBestSellerDate) {
            if (timesBestSellerDate != null) {
                this.cv.put(TIMES_BESTSELLER_DATE_COLUMN, timesBestSellerDate.getTime());
            }
            return this;
        }

        public ContentBuilder metadataSignature(String signature) {
            this.cv.put(META_DATA_SIGNATURE_COLUMN, signature);
            return this;
        }

        public ContentBuilder aquisitionStatus(String aquisitionStatus) {
            this.cv.put(TITLE_AQUISITION_STATUS_COLUMN, aquisitionStatus);
            return this;
        }

        /**
         * Returns the builder's own ContentValues rather than a copy, so setters called afterwards
         * change the values already returned.
         */
        public ContentValues build() {
            return this.cv;
        }
    }

    /**
     * Builds ContentValues for chapter rows. Inserts need contentId, partNumber and chapterNumber,
     * since those columns are NOT NULL.
     */
    public static final class ChapterBuilder {
        final private ContentValues cv = new ContentValues();

        public ChapterBuilder contentId(String contentId) {
            this.cv.put(CONTENT_ID_COLUMN, contentId);
            return this;
        }

        public ChapterBuilder partNumber(Integer partNumber) {
            this.cv.put(PART_NUMBER_COLUMN, partNumber);
            return this;
        }

        public ChapterBuilder chapterNumber(Integer chapterNumber) {
            this.cv.put(CHAPTER_NUMBER_COLUMN, chapterNumber);
            return this;
        }

        public ChapterBuilder duration(Long duration) {
            this.cv.put(DURATION_COLUMN, duration);
            return this;
        }

        public ChapterBuilder size(Long size) {
            this.cv.put(SIZE_COLUMN, size);
            return this;
        }

        public ChapterBuilder key(String key) {
            this.cv.put(KEY_COLUMN, key);
            return this;
        }

        public ChapterBuilder playlistToken(String playlistToken) {
            this.cv.put(PLAYLIST_TOKEN_COLUMN, playlistToken);
            return this;
        }

        public ChapterBuilder url(String url) {
            this.cv.put(URL_COLUMN, url);
            return this;
        }

        /**
         * Stores the enum's name(), which CHAPTER_MAPPER reads back with valueOf. A null status
         * throws NullPointerException here.
         */
        public ChapterBuilder downloadStatus(DownloadStatus downloadStatus) {
            this.cv.put(DOWNLOAD_STATUS_COLUMN, downloadStatus.name());
            return this;
        }

        /**
         * Like ContentBuilder.build, hands out the live ContentValues, not a copy.
         */
        public ContentValues build() {
            return this.cv;
        }
    }

}
