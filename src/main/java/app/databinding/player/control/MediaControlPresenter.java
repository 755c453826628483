/*
 * Drives the player screen for one media item made of several tracks. loadIntent parses the
 * intent's media_data JSON with Gson and fetches the bookmarks. Once the media service answers, it
 * plays the saved track from the saved position. The current track index is shared by playTrack,
 * savePosition and the bookmark dots. savePosition posts that index with the position on stop, on
 * release, on each progress tick and before new media replaces the old. Chapter and bookmark lists
 * use one two-column adapter whose taps call playTrack or deleteBookmark.
 */
package app.databinding.player.control;

import android.content.Intent;
import android.net.Uri;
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

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velvitro.reader.media.view.ExoPlayerActivity;
import velvitro.reader.nubePlayer.model.network.LastMediaService;
import velvitro.reader.nubePlayer.model.network.LastMediaServiceProvider;
import velvitro.reader.nubePlayer.model.network.entity.MediaBookmark;
import velvitro.reader.nubePlayer.model.network.entity.MediaPosition;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.TimeFormatter;

/** The tracks, position and bookmarks of the media in the built-in player, kept on the media service. */
public class MediaControlPresenter implements PlayerPresenter {
    /**
     * Speeds cycled by onSpeedRequested in this order; speedIndex starts at 0, so the first
     * request gives 1.25x and the fifth wraps back to 1x.
     */
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f, 0.75f};

    static class MediaData {
        String title, cover, mediaId;
        List<Track> tracks = new ArrayList<>();
    }

    static class Track {
        String title, url;
    }

    private final ExoPlayerActivity view;
    private final LastMediaService mediaService = new LastMediaServiceProvider().getLastMediaService();
    private final List<MediaBookmark> bookmarks = new ArrayList<>();
    private MediaData media = new MediaData();
    /**
     * JSON of the media last loaded; loadIntent compares against it so the same extra delivered
     * again neither reloads nor resets the track.
     */
    private String mediaJson = "";
    /**
     * JSON of the media last handed out by getMediaUri; isNewMedia compares against it, so media
     * loaded but not yet asked for still counts as new.
     */
    private String playingJson = "";
    /**
     * Index into media.tracks; it is also posted to the service as the chapter and picks which
     * bookmarks get dots.
     */
    private int track;
    private long startPosition;
    private int speedIndex;

    public MediaControlPresenter(ExoPlayerActivity view) {
        this.view = view;
    }

    private String userId() {
        return PreferenceStore.getInstance().getUserId();
    }

    public boolean isNewMedia(Intent intent) {
        String json = intent.getStringExtra("media_data");
        return json != null && !json.equals(playingJson);
    }

    /** Reads the media of the intent and asks the service where the user left it. */
    public void loadIntent(Intent intent) {
        String json = intent.getStringExtra("media_data");
        if (json == null || json.equals(mediaJson)) return;
        // Saves where the previous media was left before its data is replaced; on the first load
        // mediaId is null and nothing is posted.
        if (media.mediaId != null) savePosition();
        mediaJson = json;
        media = new Gson().fromJson(mediaJson, MediaData.class);
        track = 0;
        startPosition = 0;
        view.setTitle3(media.title);
        if (!media.tracks.isEmpty()) view.setChapterName(media.tracks.get(0).title);
        // Playback at the saved point starts only in this callback; on error startPosition is
        // reset to 0 and nothing is played from here.
        mediaService.getLastMedia(media.mediaId, userId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    // The saved chapter string is the track index, clamped to the last track:
                    // chapter "7" with 3 tracks gives 2, and with no tracks the clamp gives -1,
                    // which playTrack ignores.
                    track = p.getChapter() == null ? 0 : Math.min(Integer.parseInt(p.getChapter()), media.tracks.size() - 1);
                    startPosition = p.getPosition();
                    playTrack(track, startPosition);
                }, e -> startPosition = 0);
        loadBookmarks();
    }

    /** Shows the title and chapter again, in the views of the audio or video layout just shown. */
    public void showInfo() {
        view.setTitle3(media.title);
        if (!media.tracks.isEmpty()) view.setChapterName(media.tracks.get(track).title);
    }

    public Uri getMediaUri(Intent intent) {
        // Marks the loaded media as playing, so isNewMedia turns false for the same extra; the
        // intent argument is not read.
        playingJson = mediaJson;
        return media.tracks.isEmpty() ? null : Uri.parse(media.tracks.get(track).url);
    }

    public long getStartPosition() {
        return startPosition;
    }

    public String getCoverUrl() {
        return media.cover;
    }

    public boolean isLastChapter() {
        return track >= media.tracks.size() - 1;
    }

    private void playTrack(int index, long position) {
        // Out-of-range indexes are ignored, which is what keeps playNext and playPrevious within
        // the first and last track.
        if (index < 0 || index >= media.tracks.size()) return;
        track = index;
        view.setChapterName(media.tracks.get(index).title);
        view.playMedia(media.tracks.get(index).url, position);
        showBookmarkDots();
    }

    @Override
    public void playNext() {
        playTrack(track + 1, 0);
    }

    @Override
    public void playPrevious() {
        playTrack(track - 1, 0);
    }

    public void resumePlayback() {
        playTrack(track, view.getPosition());
    }

    /** Keeps the position on the service when playback stops. */
    public void onReadyChanged(boolean playing, boolean initialState) {
        if (!playing && !initialState) savePosition();
    }

    private void savePosition() {
        if (media.mediaId == null) return;
        MediaPosition p = new MediaPosition();
        p.setMediaId(media.mediaId);
        p.setChapter(String.valueOf(track));
        p.setPosition(view.getPosition());
        // E.g. position 30000 of duration 120000 gives 25.0; a duration not above zero gives 0
        // instead of dividing by it.
        p.setPercentage(view.getDuration() > 0 ? view.getPosition() * 100.0 / view.getDuration() : 0);
        p.setLastView(System.currentTimeMillis());
        mediaService.postLastMedia(media.mediaId, userId(), p).subscribeOn(Schedulers.io()).subscribe(x -> { }, e -> { });
    }

    public void releasePlayer() {
        savePosition();
    }

    public void reset() {
        bookmarks.clear();
    }

    private void loadBookmarks() {
        mediaService.getBookmarkMedia(media.mediaId, userId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    bookmarks.clear();
                    bookmarks.addAll(list);
                    showBookmarkDots();
                }, e -> view.showBookmarks(new ArrayList<>()));
    }

    private void showBookmarkDots() {
        List<Integer> dots = new ArrayList<>();
        for (MediaBookmark b : bookmarks)
            if (b.getChapter() == track && view.getDuration() > 0) dots.add((int) (b.getCueTime() * 100 / view.getDuration()));
        view.showBookmarks(dots);
    }

    /** Bookmarks the current position under the given title. */
    public void seekToBookmark(String bookmark) {
        // The bookmark is made at the current track and position with the cover image. Each
        // created bookmark also goes to a new PlayerSubscriber on the io thread. The list is
        // reloaded whether the post succeeds or fails.
        mediaService.postBookmarkMedia(media.mediaId, new BookmarkRequest(userId(), bookmark, track, view.getPosition(), media.cover))
                .subscribeOn(Schedulers.io()).doOnSuccess(b -> new PlayerSubscriber(true).onNext(b))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(b -> loadBookmarks(), e -> loadBookmarks());
    }

    public RecyclerView.Adapter<?> getChapterAdapter() {
        List<String[]> rows = new ArrayList<>();
        // Chapter rows have an empty time column, and a tap plays that track from its start.
        for (Track t : media.tracks) rows.add(new String[]{t.title, ""});
        return new Rows(rows, i -> playTrack(i, 0));
    }

    public RecyclerView.Adapter<?> getBookmarkAdapter() {
        List<String[]> rows = new ArrayList<>();
        for (MediaBookmark b : bookmarks) rows.add(new String[]{b.getTitle(), TimeFormatter.formatTime(b.getCueTime())});
        // A tap plays the bookmark's chapter from its cue time; row i is bookmarks index i because
        // the rows were built from that list in order.
        Rows adapter = new Rows(rows, i -> playTrack((int) bookmarks.get(i).getChapter(), bookmarks.get(i).getCueTime()));
        // Only bookmark rows get a long-press action, which deletes; the adapter is passed so its
        // row can be removed.
        adapter.longPress = i -> deleteBookmark(adapter, i);
        return adapter;
    }

    /** A long press on a bookmark deletes it on the service. */
    private void deleteBookmark(Rows adapter, int index) {
        // The bookmark object is taken now, so the success handler removes that object rather than
        // whatever sits at the index later.
        MediaBookmark b = bookmarks.get(index);
        mediaService.deleteBookmarkMedia(media.mediaId, b.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {
                    bookmarks.remove(b);
                    adapter.rows.remove(index);
                    adapter.notifyItemRemoved(index);
                    loadBookmarks();
                }, e -> loadBookmarks());
    }

    @Override public void onProgressTick(int seconds, long duration) {
        // The position is posted on every tick, and the dots are redrawn since they are skipped
        // until the duration is above zero.
        savePosition();
        showBookmarkDots();
    }

    @Override public void onPositionUpdated(long position) { view.refreshUi(); }

    @Override public void onSeekRequested(long seconds) { view.seekToSeconds(seconds); }

    @Override public void onSleepTimerRequested() { view.showSleeperTimer(); }

    @Override public void onBookmarkRequested() { view.showBookmarkDialog(); }

    @Override public void onChaptersRequested() { view.refreshChapters(); }

    @Override public void onSpeedRequested() {
        speedIndex = (speedIndex + 1) % SPEEDS.length;
        view.setPlaybackSpeed(SPEEDS[speedIndex]);
    }

    interface OnRow {
        void selected(int index);
    }

    /**
     * Two-column adapter shared by chapter and bookmark lists; each row is {label, time} and the
     * callbacks get the row's index.
     */
    static class Rows extends RecyclerView.Adapter<Rows.Row> {
        private final List<String[]> rows;
        private final OnRow listener;
        OnRow longPress;

        Rows(List<String[]> rows, OnRow listener) {
            this.rows = rows;
            this.listener = listener;
        }

        static class Row extends RecyclerView.ViewHolder {
            final TextView label, time;

            Row(View v) {
                super(v);
                label = v.findViewById(R.id.chapter_label);
                time = v.findViewById(R.id.chapter_duration);
            }
        }

        @Override public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_chapter, parent, false));
        }

        @Override public void onBindViewHolder(Row holder, int position) {
            holder.label.setText(rows.get(position)[0]);
            holder.time.setText(rows.get(position)[1]);
            // getAdapterPosition is read at tap time, so a row shifted by notifyItemRemoved
            // reports its current index.
            holder.itemView.setOnClickListener(v -> listener.selected(holder.getAdapterPosition()));
            if (longPress != null) holder.itemView.setOnLongClickListener(v -> {
                longPress.selected(holder.getAdapterPosition());
                return true;
            });
        }

        @Override public int getItemCount() {
            return rows.size();
        }
    }
}
