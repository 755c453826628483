/*
 * Binds ExoPlayerActivity to its views: each id is looked up in the source view, the result is
 * stored in a field of the target, and touch and click handlers are connected. player_view,
 * loading_view, media_container and exo_overlay_view are required, and the lookup fails if any is
 * missing. The title, chapter and controller views are optional and stay null when absent. Each
 * ButterKnife.bind call in the activity runs these lookups again, which picks up views from a
 * layout added since.
 */
package velvitro.reader.media.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import es.velvitro.edutecarm.R;

import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class ExoPlayerActivity_ViewBinding implements Unbinder {
    @SuppressLint("ClickableViewAccessibility")
    public ExoPlayerActivity_ViewBinding(final ExoPlayerActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.player_view, "field 'playerView' and method 'hideShowMediaController'");
        target.playerView = Utils.castView(view, R.id.player_view, "field 'playerView'", PlayerView.class);
        // Both touch listeners return true, so every touch on these views is consumed after
        // hideShowMediaController sees it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                target.hideShowMediaController(p0, p1);
                return true;
            }
        });

        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);
        view = Utils.findRequiredView(source, R.id.media_container, "field 'mediaContainer' and method 'hideShowMediaController'");
        target.mediaContainer = Utils.castView(view, R.id.media_container, "field 'mediaContainer'", FrameLayout.class);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                target.hideShowMediaController(p0, p1);
                return true;
            }
        });

        target.exoOverlayView = Utils.findRequiredViewAsType(source, R.id.exo_overlay_view, "field 'exoOverlayView'", ExoPlayerMotionView.class);
        target.titleName = Utils.findOptionalViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.chapterName = Utils.findOptionalViewAsType(source, R.id.chapter_name, "field 'chapterName'", TextView.class);
        target.playerController = Utils.findOptionalViewAsType(source, R.id.player_controller, "field 'playerController'", PlayerController.class);
        target.playerContentController = Utils.findOptionalViewAsType(source, R.id.player_content_controller, "field 'playerContentController'", PlayerContentController.class);
        // The back and bookmark buttons are looked up directly and get listeners only when
        // present; DebouncingOnClickListener drops rapid repeat clicks.
        view = source.findViewById(R.id.back_button);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onBackButtonClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.show_bookmark);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.showBookmarkButtonClick(p0);
                }
            });
        }
    }

    /**
     * Clears nothing: fields and listeners stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
