/*
 * Binds StatisticsBaseFragment's fields to views under a root by resource id, following
 * ButterKnife's Unbinder contract. The constructor looks up each required view, throws if one is
 * missing or of the wrong class, and reads the title string. unbind nulls the view fields and may
 * run only once. Subclass bindings extend this class and add their own fields.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class StatisticsBaseFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can clear the fields. It becomes null after unbind, which marks the
     * bindings as cleared.
     */
    private StatisticsBaseFragment target;

    public StatisticsBaseFragment_ViewBinding(final StatisticsBaseFragment fragment, View view) {
        this.target = fragment;
        // The quoted description names the field in the exception message when the view is missing
        // or of another class.
        fragment.coverLastReading = Utils.findRequiredViewAsType(view, R.id.cover_last_reading, "field 'coverLastReading'", ImageView.class);
        fragment.coverTitleLastReading = Utils.findRequiredViewAsType(view, R.id.cover_title, "field 'coverTitleLastReading'", TextView.class);
        fragment.sharedReadingPercent = Utils.findRequiredViewAsType(view, R.id.shared_reading_percent, "field 'sharedReadingPercent'", TextView.class);
        fragment.sharedReadingTime = Utils.findRequiredViewAsType(view, R.id.shared_reading_time, "field 'sharedReadingTime'", TextView.class);
        fragment.labelReading = Utils.findRequiredViewAsType(view, R.id.label_reading_first, "field 'labelReading'", TextView.class);
        fragment.iconReading = Utils.findRequiredViewAsType(view, R.id.icon_reading_first, "field 'iconReading'", ImageView.class);
        // Bound as a plain View with no type check, since the share code only needs its size and
        // draw.
        fragment.containerShare = Utils.findRequiredView(view, R.id.container_share, "field 'containerShare'");
        fragment.motionView = Utils.findRequiredViewAsType(view, R.id.motion_view, "field 'motionView'", MotionLayout.class);
        fragment.shareOptionSCorm = Utils.findRequiredViewAsType(view, R.id.statistics_scorm, "field 'shareOptionSCorm'", AppCompatTextView.class);
        fragment.shareOptionVideo = Utils.findRequiredViewAsType(view, R.id.statistics_video, "field 'shareOptionVideo'", AppCompatTextView.class);
        fragment.shareOptionAudio = Utils.findRequiredViewAsType(view, R.id.statistics_audio, "field 'shareOptionAudio'", AppCompatTextView.class);
        fragment.shareOptionEBook = Utils.findRequiredViewAsType(view, R.id.statistics_ebook, "field 'shareOptionEBook'", AppCompatTextView.class);
        fragment.shareOptionAll = Utils.findRequiredViewAsType(view, R.id.statistics_all, "field 'shareOptionAll'", AppCompatTextView.class);
        fragment.backgroundStatistics = Utils.findRequiredView(view, R.id.backgroundStatistics, "field 'backgroundStatistics'");
        fragment.emptyView = Utils.findRequiredView(view, R.id.statistics_empty, "field 'emptyView'");
        fragment.tvEmptyData = Utils.findRequiredViewAsType(view, R.id.text_empty_message, "field 'tvEmptyData'", AppCompatTextView.class);
        fragment.mLoadingView = Utils.findRequiredView(view, R.id.loading_view, "field 'mLoadingView'");
        // The title is resolved through the root view's context resources.
        Resources res = view.getContext().getResources();
        fragment.mTitle = res.getString(R.string.STATISTICS);
    }

  @Override
    public void unbind() {
        // A second unbind on the same binding throws, so each binding must be unbound at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.coverLastReading = null;
        target.coverTitleLastReading = null;
        target.sharedReadingPercent = null;
        target.sharedReadingTime = null;
        target.labelReading = null;
        target.iconReading = null;
        target.containerShare = null;
        target.motionView = null;
        target.shareOptionSCorm = null;
        target.shareOptionVideo = null;
        target.shareOptionAudio = null;
        target.shareOptionEBook = null;
        target.shareOptionAll = null;
        target.backgroundStatistics = null;
        target.emptyView = null;
        target.tvEmptyData = null;
        target.mLoadingView = null;
        target = null;
    }

}
