// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.PowerManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FindawayMediaPlayer_Factory implements Factory<FindawayMediaPlayer> {
    private final Provider<AudioEngineConfig> config;
    private final Provider<PersistenceEngine> persistence;
    private final Provider<SharedPreferences> preferences;
    private final Provider<AudioManager> audioManager;
    private final Provider<PowerManager> powerManager;
    private final Provider<PlayerEventBus> eventBus;
    private final Provider<PlayerStateBus> stateBus;
    private FindawayMediaPlayer_Factory(Provider<AudioEngineConfig> config, Provider<PersistenceEngine> persistence, Provider<SharedPreferences> preferences, Provider<AudioManager> audioManager, Provider<PowerManager> powerManager, Provider<PlayerEventBus> eventBus, Provider<PlayerStateBus> stateBus) {
        this.config = config;
        this.persistence = persistence;
        this.preferences = preferences;
        this.audioManager = audioManager;
        this.powerManager = powerManager;
        this.eventBus = eventBus;
        this.stateBus = stateBus;
    }

    @Override
    public FindawayMediaPlayer get() {
        return new FindawayMediaPlayer(config.get(), persistence.get(), preferences.get(), audioManager.get(), powerManager.get(), eventBus.get(), stateBus.get());
    }

    public static FindawayMediaPlayer_Factory create(Provider<AudioEngineConfig> config, Provider<PersistenceEngine> persistence, Provider<SharedPreferences> preferences, Provider<AudioManager> audioManager, Provider<PowerManager> powerManager, Provider<PlayerEventBus> eventBus, Provider<PlayerStateBus> stateBus) {
        return new FindawayMediaPlayer_Factory(config, persistence, preferences, audioManager, powerManager, eventBus, stateBus);
    }
}
