/*
 * Drives an AudioEngine playback session for one loan and reports its events to a FindawayView.
 * Callers must call setSource before start, because start, the chapter lookups and the bookmark
 * calls all read the resources. Start opens the engine, subscribes to its events and states on the
 * main thread, and plays the chapter and position last saved on the media service, or the first
 * chapter from zero when that lookup fails. onActivityPaused posts the position back, bookmarks
 * load and post through the same service, and release ends the subscriptions and stops the engine.
 */
package core.app.audio.player;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.player.model.request.BookmarkRequest;
import app.databinding.media.presenter.PlayerPresenter;
import app.library.callback.PlayerSubscriber;

import com.google.gson.Gson;

import es.velvitro.edutecarm.R;

import io.audioengine.mobile.AudioEngine;
import io.audioengine.mobile.Chapter;
import io.audioengine.mobile.PlayRequest;
import io.audioengine.mobile.PlaybackEngine;
import io.audioengine.mobile.PlaybackEvent;
import io.audioengine.mobile.PlayerState;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velvitro.reader.findaway.model.network.response.ChapterInfo;
import velvitro.reader.findaway.model.network.response.ResourcesResponse;
import velvitro.reader.findaway.view.FindawayView;
import velvitro.reader.media.view.widgets.PlayerControl;
import velvitro.reader.nubePlayer.model.network.LastMediaService;
import velvitro.reader.nubePlayer.model.network.LastMediaServiceProvider;
import velvitro.reader.nubePlayer.model.network.entity.MediaBookmark;
import velvitro.reader.nubePlayer.model.network.entity.MediaPosition;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.TimeFormatter;

/** Plays a Findaway audiobook through the AudioEngine; keeps its position and bookmarks on the media service. */
public class AudioPlayer implements PlayerControl, PlayerPresenter {
    /**
     * onSpeedRequested cycles through these speeds in order, wrapping from 0.75 back to 1, and
     * index 0 is the starting speed.
     */
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f, 0.75f};

    private final FindawayView view;
    private final LastMediaService mediaService = new LastMediaServiceProvider().getLastMediaService();
    private ResourcesResponse resources;
    private PlaybackEngine engine;
    /**
     * These handles are kept so that release can unsubscribe them.
     */
    private Subscription events, states, lastMedia;
    /**
     * The latest engine event, which supplies the duration, the buffering and the current chapter,
     * so these read as zero or chapter 0 until the first event arrives.
     */
    private PlaybackEvent last;
    /**
     * loading starts true, so isLoading reports true before the engine reports any state.
     */
    private boolean playing, loading = true;
    private int speedIndex;
    /**
     * The bookmarks of this audiobook as last loaded, which the bookmark adapter indexes into.
     */
    private final List<MediaBookmark> bookmarks = new ArrayList<>();

    public AudioPlayer(FindawayView view) {
        this.view = view;
    }

    /** The Findaway resources of the loan, as JSON. */
    public void setSource(String resourcesJson) {
        resources = new Gson().fromJson(resourcesJson, ResourcesResponse.class);
    }

    /** Opens the engine for a Findaway session and resumes at the position last saved for this audiobook. */
    public void start(String sessionKey) {
        // The view must be an Activity, because the engine is initialised with it.
        Activity activity = (Activity) view;
        engine = AudioEngine.init(activity, sessionKey, activity.getString(R.string.findawayApiUrl)).getPlaybackEngine();
        engine.manageAudioFocus(false);
        events = engine.events().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onEvent, e -> view.showErrorMessage3(e.getMessage()));
        states = engine.getState().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onState);
        String contentId = contentId();
        lastMedia = mediaService.getLastMedia(contentId, PreferenceStore.getInstance().getUserId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> playChapter(p.getChapter() == null ? 0 : Integer.parseInt(p.getChapter()), p.getPosition()), e -> playChapter(0, 0));
        // This runs alongside the position lookup, so if bookmarks arrive before any engine event,
        // chapterIndex is 0 and only first-chapter bookmarks get dots.
        loadBookmarks();
    }

    private String contentId() {
        return resources.checkout.contentId;
    }

    private ChapterInfo[] chapters() {
        return resources.getAudiobookInfo().chapters;
    }

    private void playChapter(int index, long position) {
        // Clamps the index into range; for example, index 12 with 10 chapters plays the last
        // chapter, and -1 plays the first.
        ChapterInfo c = chapters()[Math.max(0, Math.min(index, chapters().length - 1))];
        // Set before play, so isLoading stays true until the state stream reports otherwise.
        loading = true;
        view.setChapterName(String.valueOf(c.getChapterNumber()));
        // The request carries the chapter's part and chapter numbers and the current speed, so a
        // speed change carries over across chapter jumps.
        engine.play(new PlayRequest(resources.checkout.licenseId, contentId(), c.partNumber, c.chapterNumber, position, SPEEDS[speedIndex], false));
    }

    private void onEvent(PlaybackEvent event) {
        last = event;
        if (event.isError()) {
            view.showErrorMessage3(event.getMessage());
        } else if (event.getCode() != null && (event.getCode() == 50009 || event.getCode() == 50010)) {
            view.onPlaybackProgress(event);
            view.refreshUi();
        } else {
            // For code 50001, onPlaybackStopped is called first, and the event is still passed on
            // afterwards.
            if (event.getCode() != null && event.getCode() == 50001) view.onPlaybackStopped();
            view.onPlaybackEvent(event);
        }
    }

    private void onState(PlayerState state) {
        // Preparing and buffering both count as loading, and any other state clears it.
        loading = state == PlayerState.PREPARING || state == PlayerState.BUFFERING;
        playing = state == PlayerState.PLAYING;
        view.onPlaybackStateChanged(playing);
    }

    /**
     * Finds the chapter entry that matches the last event's part and chapter numbers, and gives 0
     * with no event or no match; for example, event part 1 chapter 3 matching entry 2 gives 2.
     */
    private int chapterIndex() {
        Chapter current = last == null ? null : last.getChapter();
        ChapterInfo[] all = chapters();
        for (int i = 0; current != null && i < all.length; i++)
            if (all[i].partNumber == current.getPart() && all[i].chapterNumber == current.getChapter()) return i;
        return 0;
    }

    public void play(boolean play) {
        setPlayWhenReady(play);
    }

    public void pause() {
        if (engine != null) engine.pause();
    }

    public void nextChapter() {
        if (engine != null) engine.nextChapter();
    }

    public void previousChapter() {
        if (engine != null) engine.previousChapter();
    }

    public boolean isLoading() {
        return loading;
    }

    /** Time left in the current chapter. */
    public long getRemainingChapterTime() {
        // Clamped at zero, so the zero duration before any event never gives a negative time.
        return Math.max(0, getDuration() - getCurrentPosition());
    }

    /** Saves where listening stopped, for this and the user's other devices. */
    public void onActivityPaused() {
        // Nothing is saved unless setSource and start have both run.
        if (engine == null || resources == null) return;
        MediaPosition position = new MediaPosition();
        position.setMediaId(contentId());
        // The chapter is stored as its array index in text form, which is the form that start
        // parses back.
        position.setChapter(String.valueOf(chapterIndex()));
        position.setPosition(getCurrentPosition());
        // The percentage counts only whole chapters before the current one; for example, chapter
        // index 3 of 12 saves 25.0 wherever playback is within it.
        position.setPercentage(chapters().length == 0 ? 0 : (chapterIndex() * 100.0) / chapters().length);
        position.setLastView(System.currentTimeMillis());
        mediaService.postLastMedia(contentId(), PreferenceStore.getInstance().getUserId(), position).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> { }, e -> view.showErrorMessage3(e.getMessage()));
    }

    /**
     * Each handle is checked for null, so release may run before start.
     */
    public void release() {
        if (events != null) events.unsubscribe();
        if (states != null) states.unsubscribe();
        if (lastMedia != null) lastMedia.unsubscribe();
        if (engine != null) engine.stop();
    }

    private void loadBookmarks() {
        mediaService.getBookmarkMedia(contentId(), PreferenceStore.getInstance().getUserId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                    bookmarks.clear();
                    bookmarks.addAll(list);
                    List<Integer> dots = new ArrayList<>();
                    // Dots are percentages of the current chapter's duration, for bookmarks in
                    // that chapter only; for example, a cue of 30000 in a duration of 120000 gives
                    // 25.
                    for (MediaBookmark b : list) if (b.getChapter() == chapterIndex() && getDuration() > 0) dots.add((int) (b.getCueTime() * 100 / getDuration()));
                    view.showBookmarks(dots);
                }, e -> view.showErrorMessage3(e.getMessage()));
    }

    /** Bookmarks the current position under the given title. */
    public void addBookmark(String title) {
        // The bookmark takes the current chapter index and engine position, success also feeds a
        // PlayerSubscriber on the io scheduler, and then the list reloads.
        mediaService.postBookmarkMedia(contentId(), new BookmarkRequest(PreferenceStore.getInstance().getUserId(), title, chapterIndex(),
                getCurrentPosition(), resources.getAudiobookInfo().coverUrl)).subscribeOn(Schedulers.io())
                .doOnSuccess(b -> new PlayerSubscriber(true).onNext(b))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(b -> loadBookmarks(), e -> view.showErrorMessage3(e.getMessage()));
    }

    public RecyclerView.Adapter<?> getChapterAdapter() {
        List<String[]> rows = new ArrayList<>();
        ChapterInfo[] all = chapters();
        // Each row holds the index, the title and the formatted duration, and RowAdapter shows
        // only the last two.
        for (int i = 0; i < all.length; i++) rows.add(new String[]{String.valueOf(i), all[i].title, TimeFormatter.formatTime(all[i].duration)});
        return new RowAdapter(rows, index -> {
            // A tapped chapter starts from its beginning.
            playChapter(index, 0);
            view.hideOverlay();
        });
    }

    public RecyclerView.Adapter<?> getBookmarkAdapter() {
        List<String[]> rows = new ArrayList<>();
        for (MediaBookmark b : bookmarks) rows.add(new String[]{String.valueOf(b.getChapter()), b.getTitle(), TimeFormatter.formatTime(b.getCueTime())});
        return new RowAdapter(rows, index -> {
            // The bookmark's chapter is used as an array index, which is the form addBookmark
            // saves.
            playChapter((int) bookmarks.get(index).getChapter(), bookmarks.get(index).getCueTime());
            view.hideOverlay();
        });
    }

    @Override public long getDuration() { return last == null ? 0 : last.getDuration(); }

    @Override public boolean isPlaying() { return playing; }

    /**
     * Maps to resume or pause on the engine, and has no effect before start.
     */
    @Override public void setPlayWhenReady(boolean play) {
        if (engine == null) return;
        if (play) engine.resume(); else engine.pause();
    }

    @Override public int getBufferedPercentage() { return last == null ? 0 : last.getBufferedPercentage(); }

    @Override public long getCurrentPosition() { return engine == null ? 0 : engine.getPosition(); }

    @Override public void seekTo(long position) { if (engine != null) engine.seekTo(position); }

    @Override public void onProgressTick(int seconds, long duration) { view.updateOverlayState(); }

    @Override public void onPositionUpdated(long position) { view.refreshUi(); }

    /**
     * The view gives seconds, which are converted to milliseconds here; for example, 15 becomes
     * 15000.
     */
    @Override public void onSeekRequested(long seconds) {
        seekTo(seconds * 1000);
        view.onSeekCompleted();
    }

    @Override public void playNext() { nextChapter(); }

    @Override public void playPrevious() { previousChapter(); }

    @Override public void onSleepTimerRequested() { view.showSleeperTimer(); }

    @Override public void onBookmarkRequested() { view.showBookmarkDialog(); }

    @Override public void onChaptersRequested() { view.refreshChapters(); }

    @Override public void onSpeedRequested() {
        // Cycles the speeds; for example, from index 4 (0.75) it wraps to index 0 (1x).
        speedIndex = (speedIndex + 1) % SPEEDS.length;
        // Without an engine only the index changes, and playChapter applies it on the next
        // request.
        if (engine != null) engine.setSpeed(SPEEDS[speedIndex]);
        view.setPlaybackSpeed(SPEEDS[speedIndex]);
    }

    /**
     * Tap callback that receives the adapter position of the selected row.
     */
    interface OnRowSelected {
        void onRowSelected(int index);
    }

    /** Rows of a title and a time; a tap selects the row. */
    static class RowAdapter extends RecyclerView.Adapter<RowAdapter.Row> {
        /**
         * Each row array is read at indexes 1 (label) and 2 (time), and index 0 is not shown.
         */
        private final List<String[]> rows;
        private final OnRowSelected listener;

        RowAdapter(List<String[]> rows, OnRowSelected listener) {
            this.rows = rows;
            this.listener = listener;
        }

        static class Row extends RecyclerView.ViewHolder {
            final TextView label, duration;

            Row(View v) {
                super(v);
                label = v.findViewById(R.id.chapter_label);
                duration = v.findViewById(R.id.chapter_duration);
            }
        }

        @Override public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_chapter, parent, false));
        }

        @Override public void onBindViewHolder(Row holder, int position) {
            holder.label.setText(rows.get(position)[1]);
            holder.duration.setText(rows.get(position)[2]);
            // The position is read when the tap happens, so the index matches the row's current
            // place in the list.
            holder.itemView.setOnClickListener(v -> listener.onRowSelected(holder.getAdapterPosition()));
        }

        @Override public int getItemCount() {
            return rows.size();
        }
    }
}
