package velvitro.reader.utils.cache;

import android.app.ActivityThread;

import java.io.File;

/** Hands out the shared cache of downloaded resource chunks. */
public class CacheProvider {

    private static ChunkCache cache;

    /**
     * One cache per process, in cacheDir/chunks, which the system may empty when storage runs low.
     */
    public static synchronized ChunkCache getCache() {
        if (cache == null) {
            cache = new ChunkCache(new File(ActivityThread.currentApplication().getCacheDir(), "chunks"));
        }
        return cache;
    }
}
