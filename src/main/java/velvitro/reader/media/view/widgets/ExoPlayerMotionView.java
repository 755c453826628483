/*
 * Inflates an overlay with a title, a position label, a list and an add-bookmark button, and keeps
 * it hidden until showOverlay. The list shows chapters or bookmarks depending on which adapter was
 * set last, and the header changes with it. Clicks on add-bookmark go to the presenter, and
 * updatePlayerState refreshes the position text and redraws the list so the current item can
 * change.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.media.presenter.PlayerPresenter;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.TimeFormatter;

/** Overlay over the player that lists the chapters or the bookmarks of the media. */
public class ExoPlayerMotionView extends FrameLayout {
    /**
     * These mode values are shared with the presenter, the bookmark dialog and the content
     * controller to choose audio or video colours.
     */
    public static final int MODE_AUDIO = 1;
    public static final int MODE_VIDEO = 2;

    private final RecyclerView list;
    private final TextView title;
    private final TextView position;
    private final View addBookmark;
    private PlayerPresenter presenter;

    public ExoPlayerMotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_player_overlay, this, true);
        list = findViewById(R.id.overlay_list);
        title = findViewById(R.id.overlay_title);
        position = findViewById(R.id.overlay_position);
        addBookmark = findViewById(R.id.overlay_add_bookmark);
        list.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.overlay_close).setOnClickListener(v -> hideOverlay());
        addBookmark.setOnClickListener(v -> {
            if (presenter != null) presenter.onBookmarkRequested();
        });
        // Hidden from the start, so it covers the player only after showOverlay.
        setVisibility(GONE);
    }

    public void setMode(int mode) {
        setBackgroundColor(ContextCompat.getColor(getContext(), mode == MODE_VIDEO ? R.color.color_119 : R.color.player_overlay_audio));
    }

    public void setPresenter(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    public void setChapterAdapter(RecyclerView.Adapter<?> adapter) {
        title.setText(R.string.PLAYER_CHAPTERS);
        addBookmark.setVisibility(GONE);
        list.setAdapter(adapter);
    }

    public void setBookmarkAdapter(RecyclerView.Adapter<?> adapter) {
        title.setText(R.string.PLAYER_BOOKMARKS);
        // The add button appears only if a presenter was set before this call; setting one
        // afterwards does not show it.
        addBookmark.setVisibility(presenter != null ? VISIBLE : GONE);
        list.setAdapter(adapter);
    }

    /** Shows where playback is and marks the current item again. */
    public void updatePlayerState(PlayerControl player) {
        if (player != null) position.setText(TimeFormatter.formatTime(player.getCurrentPosition()));
        // Every row is rebound, since any of them may become, or stop being, the current one.
        if (list.getAdapter() != null) list.getAdapter().notifyDataSetChanged();
    }

    public void showOverlay() {
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void hideOverlay() {
        setVisibility(GONE);
    }
}
