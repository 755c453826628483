// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

/**
 * This holds only static setters, unlike Dagger's injectors, which implement MembersInjector.
 */
final class AudioEngine_MembersInjector {
    private AudioEngine_MembersInjector() {
    }

    static void injectDownloadEngine(AudioEngine instance, DownloadEngine v) { instance.downloadEngine = v; }
    static void injectPlaybackEngine(AudioEngine instance, PlaybackEngine v) { instance.playbackEngine = v; }
    static void injectPersistenceEngine(AudioEngine instance, PersistenceEngine v) { instance.persistenceEngine = v; }
    static void injectStorageManager(AudioEngine instance, StorageManager v) { instance.storageManager = v; }
}
