/*
 * Gives the app's folders for books, covers and the profile picture under one base folder, and
 * empties the cache folders. Each getter goes through dir, which creates the folder when it is
 * missing, so the getters work whether or not initDirectories ran first.
 */
package velvitro.reader.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.net.Uri;

import java.io.File;

/** The app's folders: downloaded books, covers, the profile picture and the caches. */
public class AppDirectories {

    private static final String BOOKS = "books";
    private static final String COVERS = "covers";
    private static final String PROFILE = "profile";
    private static final String PROFILE_PICTURE = "profile_picture.jpg";

    /**
     * Prefers the app's folder on external storage; getExternalFilesDir returns null when that
     * storage is not available, and the internal files folder is used instead.
     */
    private static File base() {
        Context context = ActivityThread.currentApplication();
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }

    private static File dir(String name) {
        File dir = new File(base(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void initDirectories() {
        dir(BOOKS);
        dir(COVERS);
        dir(PROFILE);
    }

    public static File getFullBookDir() {
        return dir(BOOKS);
    }

    public static File getCoversDir() {
        return dir(COVERS);
    }

    public static File getProfilePictureFile() {
        // Only the folder is created here; the picture file itself may not exist yet.
        return new File(dir(PROFILE), PROFILE_PICTURE);
    }

    public static Uri getFileUri(File file) {
        return Uri.fromFile(file);
    }

    public static void clearCacheDirectories() {
        Context context = ActivityThread.currentApplication();
        // Only the contents are deleted; both cache folders stay. The external cache folder can be
        // null, which deleteContents treats as nothing to do.
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A folder is emptied first, because File.delete does not remove a folder that still
            // has entries.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
