// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Where the audio files live: the download root, per-content roots and moves between them. */
public class StorageManager {
    private final DownloadEventBus events;
    private final PersistenceEngine persistence;
    private final Set<String> moving = Collections.synchronizedSet(new HashSet<>());
    private String audioDir;

    StorageManager(Context context, DownloadEventBus events, PersistenceEngine persistence) {
        this.events = events;
        this.persistence = persistence;
        this.audioDir = new File(context.getFilesDir(), "audio").getAbsolutePath();
    }

    String getAudioDir() { return audioDir; }

    void setAudioDir(String dir) { audioDir = dir; }

    boolean isMoving(String contentId) { return moving.contains(contentId); }

    boolean sdCardMounted(File dir) {
        try {
            return dir != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))
                    && Environment.isExternalStorageRemovable(dir);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    String getCurrentRootPath(String contentId) {
        AudioRoot root = persistence.audioRoot(contentId);
        return root != null ? root.getCurrentRoot() : audioDir;
    }

    File contentDir(String contentId) {
        return new File(getCurrentRootPath(contentId), contentId);
    }

    void moveContent(String contentId, String directory) {
        moving.add(contentId);
        events.send(event(contentId, false, DownloadEvent.CONTENT_MOVE_STARTED, "Move started", null));
        File from = contentDir(contentId), to = new File(directory, contentId);
        try {
            if (!to.mkdirs() && !to.isDirectory()) throw new IllegalStateException("Cannot create " + to);
            List<Chapter> chapters = persistence.getChapters(contentId).toBlocking().first();
            for (Chapter c : chapters) {
                if (c.getUrl() == null || !c.getUrl().startsWith(from.getAbsolutePath())) continue;
                File src = new File(c.getUrl()), dst = new File(to, src.getName());
                if (!src.renameTo(dst)) throw new IllegalStateException("Cannot move " + src);
                persistence.setStatus(contentId, c.getPart(), c.getChapter(), c.getDownloadStatus(), dst.getAbsolutePath());
                events.send(event(contentId, false, DownloadEvent.CHAPTER_MOVE_COMPLETE, "Chapter moved", c));
            }
            persistence.setAudioRoot(contentId, directory);
            from.delete();
            events.send(event(contentId, false, DownloadEvent.CONTENT_MOVE_COMPLETE, "Move complete", null));
        } catch (RuntimeException e) {
            events.send(event(contentId, true, DownloadEvent.CONTENT_MOVE_ERROR, e.getMessage(), null));
        } finally {
            moving.remove(contentId);
        }
    }

    void deleteContent(String contentId) {
        delete(contentDir(contentId));
    }

    void deleteAllContent() {
        delete(new File(audioDir));
    }

    private static DownloadEvent event(String contentId, boolean error, int code, String message, Chapter chapter) {
        return new DownloadEvent(contentId, error, code, message, new Content(contentId), chapter, 0, 0);
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
