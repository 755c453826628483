// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite.BriteDatabase;

import java.util.List;

import rx.Observable;

/** The content, chapters and download roots kept in the engine's database. */
public class PersistenceEngine {
    private final BriteDatabase db;

    PersistenceEngine(BriteDatabase db) {
        this.db = db;
    }

    Observable<List<Chapter>> getChapters(String contentId) {
        return db.createQuery(DatabaseHelper.CHAPTER_TABLE, DatabaseHelper.QUERY_CHAPTER_BY_CONTENT_ID, contentId)
                .mapToList(DatabaseHelper.CHAPTER_MAPPER);
    }

    Observable<List<String>> getContent(DownloadStatus status) {
        return db.createQuery(DatabaseHelper.CHAPTER_TABLE, DatabaseHelper.QUERY_CONTENT_ID_BY_CHAPTER_STATUS, status.name())
                .mapToList(DatabaseHelper.CONTENT_ID_MAPPER);
    }

    /** The status of a whole content item from the statuses of its chapters. */
    Observable<DownloadStatus> status(String contentId) {
        return db.createQuery(DatabaseHelper.CHAPTER_TABLE, DatabaseHelper.QUERY_CONTENT_STATUS_BY_CHAPTER_STATUS, contentId)
                .mapToList(DatabaseHelper.STRING_MAPPER).map(list -> {
                    if (list.isEmpty()) return DownloadStatus.NOT_DOWNLOADED;
                    for (DownloadStatus s : new DownloadStatus[]{DownloadStatus.DOWNLOADING, DownloadStatus.QUEUED, DownloadStatus.PAUSED})
                        if (list.contains(s.name())) return s;
                    if (list.size() == 1) return DownloadStatus.valueOf(list.get(0));
                    return DownloadStatus.PAUSED;
                });
    }

    Observable<DownloadStatus> status(String contentId, int part, int chapter) {
        return db.createQuery(DatabaseHelper.CHAPTER_TABLE, DatabaseHelper.QUERY_CHAPTER_STATUS_BY_ID_PART_CHAPTER,
                contentId, String.valueOf(part), String.valueOf(chapter))
                .mapToOneOrDefault(c -> DownloadStatus.valueOf(Db.getString(c, 0)), DownloadStatus.NOT_DOWNLOADED);
    }

    void resetAllDownloadStatus() {
        db.executeAndTrigger(DatabaseHelper.CHAPTER_TABLE, "UPDATE " + DatabaseHelper.CHAPTER_TABLE + " SET " + DatabaseHelper.DOWNLOAD_STATUS_COLUMN + " = ? WHERE "
                + DatabaseHelper.DOWNLOAD_STATUS_COLUMN + " != ?", DownloadStatus.NOT_DOWNLOADED.name(), DownloadStatus.DOWNLOADED.name());
    }

    /** Adds the chapters not yet known; known chapters keep their status and file. */
    void saveChapters(String contentId, List<Chapter> chapters) {
        BriteDatabase.Transaction t = db.newTransaction();
        try {
            db.insert(DatabaseHelper.CONTENT_TABLE, new DatabaseHelper.ContentBuilder().contentId(contentId).build(), SQLiteDatabase.CONFLICT_IGNORE);
            for (Chapter c : chapters)
                db.insert(DatabaseHelper.CHAPTER_TABLE, new DatabaseHelper.ChapterBuilder().contentId(contentId).partNumber(c.getPart())
                        .chapterNumber(c.getChapter()).duration(c.getDuration()).size(c.getSize()).playlistToken(c.getPlaylistToken())
                        .url(c.getUrl()).downloadStatus(DownloadStatus.NOT_DOWNLOADED).build(), SQLiteDatabase.CONFLICT_IGNORE);
            t.markSuccessful();
        } finally {
            t.end();
        }
    }

    void setStatus(String contentId, int part, int chapter, DownloadStatus status, String url) {
        DatabaseHelper.ChapterBuilder values = new DatabaseHelper.ChapterBuilder().downloadStatus(status);
        if (url != null) values.url(url);
        db.update(DatabaseHelper.CHAPTER_TABLE, values.build(), DatabaseHelper.UPDATE_CHAPTER_CLAUSE, contentId, String.valueOf(part), String.valueOf(chapter));
    }

    /** Moves every chapter of a content item that is not stored yet to the given status. */
    void setPendingStatus(String contentId, DownloadStatus status) {
        db.update(DatabaseHelper.CHAPTER_TABLE, new DatabaseHelper.ChapterBuilder().downloadStatus(status).build(),
                DatabaseHelper.CONTENT_ID_COLUMN + " = ? AND " + DatabaseHelper.DOWNLOAD_STATUS_COLUMN + " != ?", contentId, DownloadStatus.DOWNLOADED.name());
    }

    void deleteContent(String contentId) {
        db.delete(DatabaseHelper.CHAPTER_TABLE, DatabaseHelper.CONTENT_ID_COLUMN + " = ?", contentId);
        db.delete(DatabaseHelper.CONTENT_TABLE, DatabaseHelper.CONTENT_ID_COLUMN + " = ?", contentId);
        db.delete(DatabaseHelper.AUDIO_TABLE, DatabaseHelper.CONTENT_ID_COLUMN + " = ?", contentId);
    }

    void deleteAll() {
        for (String table : new String[]{DatabaseHelper.CHAPTER_TABLE, DatabaseHelper.CONTENT_TABLE, DatabaseHelper.AUDIO_TABLE})
            db.delete(table, null);
    }

    AudioRoot audioRoot(String contentId) {
        return db.createQuery(DatabaseHelper.AUDIO_TABLE, DatabaseHelper.QUERY_AUDIO_ROOT_BY_ID, contentId)
                .mapToOneOrDefault(DatabaseHelper.AUDIO_ROOT_MAPPER, null).toBlocking().first();
    }

    void setAudioRoot(String contentId, String root) {
        android.content.ContentValues v = new android.content.ContentValues();
        v.put(DatabaseHelper.CONTENT_ID_COLUMN, contentId);
        v.put(DatabaseHelper.CURRENT_DOWNLOAD_ROOT_COLUMN, root);
        db.insert(DatabaseHelper.AUDIO_TABLE, v, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
