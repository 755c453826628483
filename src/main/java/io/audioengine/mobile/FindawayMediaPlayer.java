package io.audioengine.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;

import androidx.preference.PreferenceManager;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.IllegalSeekPositionException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

class FindawayMediaPlayer implements Player.EventListener, AudioRendererEventListener, AudioManager.OnAudioFocusChangeListener,
        ListeningSource {
    private Content content = Content.builder().id("").build();
    private Chapter requestedChapter;
    private PlayRequest playRequest;
    private List<Chapter> chapters;

    private ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();

    private SimpleExoPlayer simpleExoPlayer;

    private final Handler findawayMediaPlayerHandler;

    private final HandlerThread findawayMediaPlayerThread;

    private Runnable progressUpdate = () -> broadcastProgress();

    private final AudioManager audioManager;
    private boolean focusPause;
    private final Object preparing = new Object();
    private boolean seeking;
    private int previousState;
    private AudioEngineConfig audioEngineConfig;
    private PersistenceEngine persistenceEngine;
    private final SharedPreferences sharedPreferences;
    private final PowerManager powerManager;
    private float lastSpeed;
    private final ListeningTracker listeningTracker;
    private PlayerEventBus eventBus;
    private PlayerStateBus stateBus;
    private rx.Subscription loadingChapters;


    FindawayMediaPlayer(AudioEngineConfig audioEngineConfig,
                        PersistenceEngine persistenceEngine,
                        SharedPreferences sharedPreferences,
                        AudioManager audioManager,
                        PowerManager powerManager,
                        PlayerEventBus eventBus,
                        PlayerStateBus stateBus) {

        this.audioEngineConfig = audioEngineConfig;
        this.persistenceEngine = persistenceEngine;
        this.sharedPreferences = sharedPreferences;
        this.audioManager = audioManager;
        this.powerManager = powerManager;
        findawayMediaPlayerThread = new HandlerThread("FindawayMediaPlayer");
        findawayMediaPlayerThread.start();
        findawayMediaPlayerHandler = new Handler(findawayMediaPlayerThread.getLooper());
        listeningTracker = new ListeningTracker(this.audioEngineConfig.context(), this);
        if (!restrictListening()) {
            listeningTracker.start();
        }
        findawayMediaPlayerHandler.post(() -> createPlayer(audioEngineConfig));
        this.eventBus = eventBus;
        this.stateBus = stateBus;

        sendState(PlayerState.IDLE);
        previousState = Player.STATE_IDLE;
        this.lastSpeed = 1;
    }

    private void applyPlaybackParameters(PlaybackParameters params) {
        simpleExoPlayer.setPlaybackParameters(params);
    }

    private void resumePlayback() {
        simpleExoPlayer.setPlayWhenReady(true);
    }

    private void forcePlayback() {
        simpleExoPlayer.setPlayWhenReady(true);
    }

    private void stopPlayer() {
        simpleExoPlayer.stop();
    }

    private Long readPosition() throws Exception {
        return simpleExoPlayer.getCurrentPosition();
    }

    /**
     * Should only be used when player is playing.
     */
    private void broadcastProgress() {
        if (simpleExoPlayer.getPlaybackState() == Player.STATE_READY && getPlayWhenReady() || simpleExoPlayer.getPlaybackState() == Player.STATE_BUFFERING) {
            Chapter chapter = getChapter();
            long currentPosition = simpleExoPlayer.getCurrentPosition();
            long duration = simpleExoPlayer.getDuration();
            float speed = simpleExoPlayer.getPlaybackParameters().speed;


            if (content != null && chapter != null) {
                PlaybackEvent message = new PlaybackEvent(null,
                        false, 50009, "Progress updated.", null, content, chapter, currentPosition, duration, simpleExoPlayer.getBufferedPercentage(), simpleExoPlayer.getPlaybackState(), speed);
                eventBus.send(message);
            }

            Long second = (currentPosition / 1000);

            if (speed != lastSpeed) {
                lastSpeed = speed;
                eventBus.send(new
                        PlaybackEvent(null, false, 50010, "Progress update", null, content, getChapter(), currentPosition, duration, simpleExoPlayer.getBufferedPercentage(), simpleExoPlayer.getPlaybackState(), speed));

            }
            if (!restrictListening()) {
                listeningTracker.listenToSecond(chapter.getPlaylistToken(), content, chapter, second);
            }
            float timeToSpeedInterval = (1000 / speed);
            Math.round(timeToSpeedInterval);
            findawayMediaPlayerHandler.postDelayed(progressUpdate, Math.round(timeToSpeedInterval));
        }
    }

    private MediaSource createMediaSource(Chapter chapter) {
        DataSource.Factory dataSourceFactory;
        if (!chapter.getDownloadStatus().equals(DownloadStatus.DOWNLOADED)) {
            dataSourceFactory =
                    new DefaultHttpDataSourceFactory(Util.getUserAgent(audioEngineConfig.context(), String.format("Android SDK %s", audioEngineConfig.version())));
        } else {
            dataSourceFactory = new AudioEngineDataSourceFactory(audioEngineConfig.context(), persistenceEngine);
        }
        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        factory.setTag(chapter);
        MediaSource mediaSource = factory.createMediaSource(Uri.parse(chapter.getUrl()));
        return mediaSource;
    }


    private void loadConcatenatedSource() {
        simpleExoPlayer.prepare(concatenatingMediaSource);

    }

    private void createPlayer(AudioEngineConfig audioEngineConfig) {
        simpleExoPlayer = new SimpleExoPlayer.Builder(audioEngineConfig.context()).build();
        // Add a listener to receive events from the player.
        simpleExoPlayer.addListener(this);
    }

    private Chapter getNextChapter() {
        int nextIndex = simpleExoPlayer.getNextWindowIndex();
        List<Chapter> chapters = getChapters();
        if (nextIndex != -1 && chapters.size() > nextIndex) {
            return chapters.get(nextIndex);
        } else {
            Chapter chapter = getChapter();
            if (chapter == null) {
                return new Chapter();
            } else {
                return chapter;
            }
        }
    }


    private boolean getPlayWhenReady() {
        return simpleExoPlayer.getPlayWhenReady();
    }

    private Chapter getPreviousChapter() {
        int previousIndex = simpleExoPlayer.getPreviousWindowIndex();
        List<Chapter> chapters = getChapters();
        if (previousIndex != -1 && chapters.size() > previousIndex) {
            return chapters.get(previousIndex);
        } else {
            Chapter chapter = getChapter();
            if (chapter == null) {
                return new Chapter();
            } else {
                return chapter;
            }
        }
    }

    private void skipToNext() {
        simpleExoPlayer.next();
    }

    private void reportWifiRestricted() {
        sendEvent(true, 31055, "Playback restricted to wifi.");
    }

    private void pauseForFocusLoss() {
        if (simpleExoPlayer.getPlaybackState() == Player.STATE_READY && getPlayWhenReady()) {
            focusPause = true;
            pause();
        }
    }

    private boolean lastChapter() {
        return simpleExoPlayer.getNextWindowIndex() == -1;
    }

    private Boolean isNotRequestedChapter(Chapter chapter) {
        return !chapter.equals(requestedChapter);
    }

    private void pausePlayer() {
        simpleExoPlayer.setPlayWhenReady(false);

    }

    private PlaybackEvent playbackEvent(boolean error, Integer code, String message) {
        if (!lastChapter() && code.equals(50001)) {
            return new PlaybackEvent(null, error, code, message, null, content, getPreviousChapter(), simpleExoPlayer.getContentPosition(), simpleExoPlayer.getDuration(), simpleExoPlayer.getBufferedPercentage(), simpleExoPlayer.getPlaybackState(), simpleExoPlayer.getPlaybackParameters().speed);
        } else {
            return new PlaybackEvent(null, error, code, message, null, content, getChapter(), simpleExoPlayer.getContentPosition(), simpleExoPlayer.getDuration(), simpleExoPlayer.getBufferedPercentage(), simpleExoPlayer.getPlaybackState(), simpleExoPlayer.getPlaybackParameters().speed);

        }
    }

    private void skipToPrevious() {
        simpleExoPlayer.previous();
    }

    private boolean restrictListening() {
        String packageName = audioEngineConfig.context().getPackageName();
        return packageName.equals("com.findaway.authorsdirect");
    }

    private void sendEvent(boolean error, Integer code, String message) {
        findawayMediaPlayerHandler.post(() -> sendPlaybackEvent(error, code, message));
    }

    private void sendState(PlayerState state) {
        stateBus.send(state);

    }

    private void startProgressBroadcast() {
        findawayMediaPlayerHandler.removeCallbacks(progressUpdate);
        findawayMediaPlayerHandler.post(progressUpdate);
    }

    private void stopProgressBroadcast() {
        findawayMediaPlayerHandler.removeCallbacks(progressUpdate);
        if (!restrictListening()) {
            listeningTracker.listeningEnded();
        }
    }

    private boolean streamingAllowed(PlayRequest playRequest) {
        if (playRequest == null) {
            wifiConnected();
        } else {
            if (!playRequest.getRestrictToWifi()) {
                return true;
            } else {
                return wifiConnected();
            }
        }
        return wifiConnected();
    }

    private void reportWifiRestrictedOnPrevious() {
        sendEvent(true, 31055, "Playback restricted to wifi.");
    }

    private void startIfAllowed() {
        if ((getChapter().getDownloadStatus() !=
                DownloadStatus.DOWNLOADED) && !streamingAllowed(playRequest)) {
            sendEvent(true, 31055, "Playback restricted to wifi.");
        } else {
            start(getSpeed());
        }

    }

    private boolean wifiConnected() {
        ConnectivityManager connManager = (ConnectivityManager) audioEngineConfig.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo.isConnected();
    }

    private void seekSafely(long positionMillis) {
        try {
            simpleExoPlayer.seekTo(positionMillis);

        } catch (IllegalSeekPositionException e) {
            e.getMessage();
            sendEvent(true, 51032, String.format(
                    "Illegal seek position '%s' in chapter '%s'", positionMillis, getChapter().friendlyName()));
        }
    }

    private void sendPlaybackEvent(boolean error, Integer code, String message) {
        eventBus.send(playbackEvent(error, code, message));
    }

    Observable<PlaybackEvent> events() {
        return eventBus.toObserverable().onBackpressureDrop();
    }

    @Override
    public AudioEngineInfo getAudioEngineInfo() {
        return new AudioEngineInfo(audioEngineConfig.version(), "v4");
    }

    Chapter getChapter() {
        Chapter chapter = new Chapter();
        if (simpleExoPlayer.getCurrentTimeline().getWindowCount() > 0) {
            chapter = (Chapter) simpleExoPlayer.getCurrentTag();
        } else if (simpleExoPlayer.getCurrentWindowIndex() >= 0 && concatenatingMediaSource.getSize() > 0 && simpleExoPlayer.getCurrentWindowIndex() < concatenatingMediaSource.getSize()) {
            MediaSource mediaSource = concatenatingMediaSource.getMediaSource(simpleExoPlayer.getCurrentWindowIndex());
            chapter = (Chapter) mediaSource.getTag();

        }
        return chapter;
    }

    List<Chapter> getChapters() {
        List<Chapter> chapters = new ArrayList<>();
        Timeline timeLine = simpleExoPlayer.getCurrentTimeline();
        for (int i = 0; i < timeLine.getWindowCount(); i++) {
            chapters.add((Chapter) timeLine.getWindow(i, new Timeline.Window(), true).tag);
        }
        return chapters;
    }

    public Content getContent() {
        return content;
    }

    PlayerEventBus getEventBus() {
        return eventBus;
    }

    public String getLicense() {
        return playRequest.getLicense();
    }

    Looper getLooper() {
        return findawayMediaPlayerHandler.getLooper();
    }


    @Override
    public String getPathToEar() {
        try {
            if (audioManager.isBluetoothA2dpOn()) {
                return "Bluetooth";
            } else if (audioManager.isWiredHeadsetOn()) {
                return "Wired";
            } else {
                return "Speaker";
            }
        } catch (Exception e) {
            String message = "Exception getting path to ear: " + e.getMessage();
            return "Unknown";
        }

    }

    Observable<PlayerState> getPlayerState() {
        return stateBus.toObserverable().onBackpressureLatest();
    }

    public String getPlaylistToken() {
        return getChapter() == null ? null : getChapter().playlistToken();
    }

    long getPosition() {
        return Observable.fromCallable(() -> readPosition()).subscribeOn(AndroidSchedulers.from(getLooper())).toBlocking().first();
    }

    @Override
    public String getScreenState() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return powerManager.isScreenOn() ? "On" : "Off";
        } else {
            return powerManager.isInteractive() ? "On" : "Off";
        }
    }

    @Override
    public String getSessionId() {
        return audioEngineConfig.sessionId();
    }

    @Override
    public Float getSpeed() {
        return lastSpeed;
    }

    PlayerStateBus getStateBus() {
        return stateBus;
    }

    @Override
    public SystemInfo getSystemInfo() {
        return new SystemInfo(Build.MODEL, Build.VERSION.RELEASE);
    }

    @Override
    public String getUuid() {
        String uuid = PreferenceManager.getDefaultSharedPreferences(audioEngineConfig.context())
                .getString("AEListenUUID", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            PreferenceManager.getDefaultSharedPreferences(audioEngineConfig.context())
                    .edit()
                    .putString("AEListenUUID", uuid)
                    .apply();
        }
        return uuid;
    }

    void loadAndPlay(final Content content, final List<Chapter> chapters, final Chapter
            requestedChapter, PlayRequest playRequest) {

        if ((requestedChapter.getDownloadStatus() !=
                DownloadStatus.DOWNLOADED) && !streamingAllowed(playRequest)) {
            sendEvent(true, 31055, "Playback restricted to wifi.");
        } else {
            if (loadingChapters != null && !loadingChapters.isUnsubscribed()) {
                loadingChapters.unsubscribe();
            }
            synchronized (preparing) {
                this.content = content;
                this.playRequest = playRequest;
                this.chapters = chapters;
                this.requestedChapter = requestedChapter;
                concatenatingMediaSource.clear();
                concatenatingMediaSource.addMediaSource(createMediaSource(requestedChapter));
                findawayMediaPlayerHandler.post(() -> loadConcatenatedSource());
            }

        }

    }

    void next() {
        if ((getNextChapter().getDownloadStatus() !=
                DownloadStatus.DOWNLOADED) && !streamingAllowed(playRequest)) {
            findawayMediaPlayerHandler.post(() -> reportWifiRestricted());
        } else {
            findawayMediaPlayerHandler.post(() -> skipToNext());
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (sharedPreferences.getBoolean("com.findaway.audioengine.playback.MANAGE_AUDIO_FOCUS", true)) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Pause while focus is temporarily lost
                    findawayMediaPlayerHandler.post(() -> pauseForFocusLoss());
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Resume playback if it was paused for a focus loss.
                    if (focusPause) {
                        focusPause = false;
                        resume();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Pause playback
                    audioManager.abandonAudioFocus(this);
                    pause();
                    break;
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        int type = error.type;
        error.getMessage();

        switch (error.type) {
            case ExoPlaybackException.TYPE_SOURCE:
                sendEvent(true, 51001, error.getSourceException().getMessage());
                break;
            case ExoPlaybackException.TYPE_RENDERER:
                sendEvent(true, 51001, error.getRendererException().getMessage());
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                sendEvent(true, 51001, error.getUnexpectedException().getMessage());
                break;
            case ExoPlaybackException.TYPE_OUT_OF_MEMORY:
                sendEvent(true, 51001, error.getUnexpectedException().getMessage());
                break;
            case ExoPlaybackException.TYPE_REMOTE:
                sendEvent(true, 51001, error.getUnexpectedException().getMessage());
                break;
            default:
                sendEvent(true, 51000, error.getMessage() != null ? error.getMessage() : "Unknown ExoPlayer exception occurred.");
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        if (playbackState == Player.STATE_IDLE) {
            sendState(PlayerState.IDLE);
            findawayMediaPlayerHandler.removeCallbacks(progressUpdate);
            if (sharedPreferences.getBoolean("com.findaway.audioengine.playback.MANAGE_BECOMING_NOISY", true)) {
                try {
                    if (audioEngineConfig.context() != null) {
                        audioEngineConfig.context().unregisterReceiver(myNoisyAudioStreamReceiver);
                    }
                } catch (IllegalArgumentException e) {
                    //already unregistered
                }
            }
            if (previousState == Player.STATE_READY && playWhenReady) {
                sendEvent(false, 50004, "Playback has stopped.");
            }
        } else if (playbackState == Player.STATE_BUFFERING) {
            sendEvent(false, 50006, "Playback buffering started.");
            sendState(PlayerState.BUFFERING);
        } else if (playbackState == Player.STATE_READY) {
            if (previousState == Player.STATE_BUFFERING) {
                sendEvent(false, 50007, "Playback buffering ended.");
            }

            if (playWhenReady) {
                if (seeking) {
                    sendEvent(false, 50008, "Playback seek complete.");
                    seeking = false;
                }
                sendEvent(false, 50000, "Playback started.");
                sendState(PlayerState.PLAYING);
                startProgressBroadcast();
                if (sharedPreferences.getBoolean("com.findaway.audioengine.playback.MANAGE_BECOMING_NOISY", true)) {
                    audioEngineConfig.context().registerReceiver(myNoisyAudioStreamReceiver,
                            intentFilter);
                }
            } else {
                sendEvent(false, 50003, "Playback paused.");
                sendState(PlayerState.PAUSED);
                stopProgressBroadcast();
                if (sharedPreferences.getBoolean("com.findaway.audioengine.playback.MANAGE_BECOMING_NOISY", true)) {
                    try {
                        audioEngineConfig.context().unregisterReceiver(myNoisyAudioStreamReceiver);
                    } catch (IllegalArgumentException e) {
                        //already unregistered
                    }
                }
            }
        } else if (playbackState == Player.STATE_ENDED) {
            if (lastChapter()) {
                sendEvent(false, 50002, "Playback has ended.");
            }
            sendState(PlayerState.STOPPED);
            stopProgressBroadcast();
            if (sharedPreferences.getBoolean("com.findaway.audioengine.playback.MANAGE_BECOMING_NOISY", true)) {
                try {

                    audioEngineConfig.context().unregisterReceiver(myNoisyAudioStreamReceiver);

                } catch (IllegalArgumentException e) {
                    //already unregistered
                }
            }
        }
        previousState = playbackState;
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        if (reason == Player.DISCONTINUITY_REASON_PERIOD_TRANSITION) {
            sendEvent(false, 50001, "Chapter playback complete.");
            if ((getChapter().getDownloadStatus() !=
                    DownloadStatus.DOWNLOADED) && !streamingAllowed(playRequest)) {
                sendEvent(true, 31055, "Playback restricted to wifi.");
                stop();
            } else {
                sendEvent(false, 50000, "Playback started.");
            }
        } else if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            seeking = true;
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        if (reason == Player.TIMELINE_CHANGE_REASON_PREPARED) {
            synchronized (preparing) {
                start(playRequest.getSpeed());
                seekTo(requestedChapter, playRequest.getPosition(), false);
                int requestedIndex = chapters.indexOf(requestedChapter);
                loadingChapters = Observable.from(chapters)
                        .subscribeOn(AndroidSchedulers.from(getLooper()))
                        .filter(chapter -> isNotRequestedChapter(chapter))
                        .subscribe(new Observer<Chapter>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.getMessage();
                            }

                            @Override
                            public void onNext(Chapter chapter) {
                                chapter.friendlyName();
                                chapters.indexOf(chapter);
                                if (chapters.indexOf(chapter) < requestedIndex) {
                                    concatenatingMediaSource.addMediaSource(chapters.indexOf(chapter),
                                            createMediaSource(chapter));
                                } else {
                                    concatenatingMediaSource.addMediaSource(createMediaSource(chapter));
                                }
                            }
                        });
            }


        }
    }

    void pause() {
        findawayMediaPlayerHandler.post(() -> pausePlayer());
    }

    void previous() {
        if ((getPreviousChapter().getDownloadStatus() !=
                DownloadStatus.DOWNLOADED) && !streamingAllowed(playRequest)) {
            findawayMediaPlayerHandler.post(() -> reportWifiRestrictedOnPrevious());
        } else {
            findawayMediaPlayerHandler.post(() -> skipToPrevious());
        }
    }

    void resume() {
        findawayMediaPlayerHandler.post(() -> startIfAllowed());
    }


    void seekTo(Chapter chap, long positionMillis, boolean force) {
        seeking = force;
        try {
            Timeline timeLine = simpleExoPlayer.getCurrentTimeline();
            int chapterCount = timeLine.getWindowCount();
            for (int i = 0; i < timeLine.getWindowCount(); i++) {
                Chapter timelineChapter = (Chapter) timeLine.getWindow(i, new Timeline.Window(), true).tag;
                timelineChapter.friendlyName();
                if (chap.equals(timelineChapter)) {
                    simpleExoPlayer.seekTo(i, positionMillis);
                    break;
                }

            }
        } catch (Exception e) {
            e.getMessage();
            sendEvent(true, 51032, e.getMessage());
        }
    }

    void setSpeed(float speed) {
        PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1);
        findawayMediaPlayerHandler.post(() -> applyPlaybackParameters(playbackParameters));
    }

    void start(float speed) {
        setSpeed(speed);
        if (sharedPreferences.getBoolean("com.findaway.audioengine.playback.MANAGE_AUDIO_FOCUS", true)) {
            int result;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();

                AudioFocusRequest focusRequest =
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                                .setWillPauseWhenDucked(true)
                                .setOnAudioFocusChangeListener(this)
                                .setAudioAttributes(audioAttributes)
                                .build();
                result = audioManager.requestAudioFocus(focusRequest);
            } else {
                result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            }
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                findawayMediaPlayerHandler.post(() -> resumePlayback());
            }
        } else {
            findawayMediaPlayerHandler.post(() -> forcePlayback());
        }


    }

    void stop() throws IllegalStateException {
        findawayMediaPlayerHandler.post(() -> stopPlayer());

    }

    public void updatePlaylist(Chapter chapter) {
        if (getChapter() != null && (!getChapter().equals(chapter))) {
            synchronized (preparing) {
                concatenatingMediaSource.getSize();
                for (int i = 0; i < concatenatingMediaSource.getSize(); i++) {
                    MediaSource mediaSource = concatenatingMediaSource.getMediaSource(i);
                    Chapter chapterTag = (Chapter) mediaSource.getTag();
                    if (chapterTag.getContentId().equals(chapter.getContentId()) && chapterTag.getPart() == chapter.getPart() && chapterTag.getChapter() == chapter.getChapter()) {
                        concatenatingMediaSource.removeMediaSource(i);
                        concatenatingMediaSource.addMediaSource(i, createMediaSource(chapter));
                    }
                }
            }
        }
    }


    private class BecomingNoisyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                pause();
            }
        }
    }

    void seekTo(long position) {
        findawayMediaPlayerHandler.post(() -> seekSafely(position));
    }

    private IntentFilter intentFilter =
            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private BecomingNoisyReceiver myNoisyAudioStreamReceiver =
            new BecomingNoisyReceiver();


    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {

    }

    @Override
    public void onAudioEnabled(DecoderCounters counters) {

    }

    @Override
    public void onAudioInputFormatChanged(Format format) {

    }

    @Override
    public void onAudioSessionId(int sessionId) {

    }

    @Override
    public void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long
            elapsedSinceLastFeedMs) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    @Deprecated
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }
}
