// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import android.content.Context;
import android.content.SharedPreferences;

import rx.Observable;

/** Entry point for playback: requests go through the bus to the request manager and its player. */
public class PlaybackEngine {
    private final SharedPreferences preferences;
    private final PlaybackRequestManager requestManager;
    private final RequestBus requestBus;

    PlaybackEngine(Context context, SharedPreferences sharedPreferences, PlaybackRequestManager requestManager, RequestBus requestBus) {
        this.preferences = sharedPreferences;
        this.requestManager = requestManager;
        this.requestBus = requestBus;
        requestBus.toObservable().subscribe(requestManager);
    }

    /** Lets the host app handle audio focus itself (false) or the engine (true). */
    public void manageAudioFocus(boolean manage) {
        preferences.edit().putBoolean("com.findaway.audioengine.playback.MANAGE_AUDIO_FOCUS", manage).apply();
    }

    public Observable<PlaybackEvent> play(PlayRequest request) {
        requestBus.send(request);
        return requestManager.events();
    }

    public void pause() { requestBus.send(new PausePlaybackRequest()); }
    public void resume() { requestBus.send(new ResumeRequest()); }
    public void stop() { requestBus.send(new StopRequest()); }
    public void seekTo(long position) { requestBus.send(new SeekRequest(position)); }
    public void nextChapter() { requestBus.send(new PlayNextRequest()); }
    public void previousChapter() { requestBus.send(new PlayPreviousRequest()); }
    public void setSpeed(float speed) { requestManager.setSpeed(speed); }

    public Observable<PlaybackEvent> events() { return requestManager.events(); }
    public Observable<PlayerState> getState() { return requestManager.getState(); }
    public long getPosition() { return requestManager.getPosition(); }
    public Chapter getChapter() { return requestManager.getChapter(); }
    public Content getContent() { return requestManager.getContent(); }
}
