/*
 * Manual view binding for FindawayActivity. The constructor looks up nine required views under
 * root, attaches debouncing click listeners to the back and bookmark buttons, and loads the
 * chapter format string. unbind has an empty body, so the fields and listeners stay in place after
 * it.
 */
package velvitro.reader.findaway.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class FindawayActivity_ViewBinding implements Unbinder {

    public FindawayActivity_ViewBinding(FindawayActivity activity, View root) {
        // Each required lookup throws an error naming the quoted field when an id is missing or
        // has another type, so a layout mismatch shows up at bind time instead of as a later null.
        activity.horizontalGuideline = Utils.findRequiredViewAsType(root, R.id.horizontal_guideline, "field 'horizontalGuideline'", Guideline.class);
        activity.infoThumbnail = Utils.findRequiredViewAsType(root, R.id.info_thumbnail, "field 'infoThumbnail'", ThumbnailImageView.class);
        activity.titleName = Utils.findRequiredViewAsType(root, R.id.title_name, "field 'titleName'", TextView.class);
        activity.chapterName = Utils.findRequiredViewAsType(root, R.id.chapter_name, "field 'chapterName'", TextView.class);                 //id chapter_name
        activity.playerContentController = Utils.findRequiredViewAsType(root, R.id.player_content_controller, "field 'playerContentController'", PlayerContentController.class);
        activity.playerController = Utils.findRequiredViewAsType(root, R.id.player_controller, "field 'playerController'", PlayerController.class);
        activity.mediaController = Utils.findRequiredViewAsType(root, R.id.media_controller, "field 'mediaController'", ConstraintLayout.class);
        activity.exoOverlayView = Utils.findRequiredViewAsType(root, R.id.exo_overlay_view, "field 'exoOverlayView'", ExoPlayerMotionView.class);
        activity.loadingView = Utils.findRequiredViewAsType(root, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class); //id loading_view

        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap calls onBackButtonClick once.
        Utils.findRequiredView(root, R.id.back_button, "method 'onBackButtonClick'").setOnClickListener(new DebouncingOnClickListener() { //id back_button
            @Override
            public void doClick(View clicked) {
                activity.onBackButtonClick();
            }
        });

        // The clicked view is passed on to showBookmarkButtonClick, behind the same debouncing as
        // the back button.
        Utils.findRequiredView(root, R.id.show_bookmark, "method 'showBookmarkButtonClick'").setOnClickListener(new DebouncingOnClickListener() { //id show_bookmark
            @Override
            public void doClick(View view) {
                activity.showBookmarkButtonClick(view);
            }
        });

        // The string comes from root's context resources; the activity uses it to format chapter
        // labels.
        Resources resources = root.getContext().getResources();
        activity.chapterFormat = resources.getString(R.string.STRING_CHAPTER_READ_FORMAT);
    }

    @Override
    public void unbind() {

    }
}
