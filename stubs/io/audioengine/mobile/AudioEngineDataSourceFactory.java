// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/** Reads the chapters that the download engine stored on this device. */
class AudioEngineDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory files;

    AudioEngineDataSourceFactory(Context context, PersistenceEngine persistenceEngine) {
        files = new DefaultDataSourceFactory(context, "AudioEngine");
    }

    @Override
    public DataSource createDataSource() {
        return files.createDataSource();
    }
}
