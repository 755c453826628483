/*
 * Binding for RecommendedPagesItemView: it stores the thumbnail, title, author, summary and
 * publisher views on the fragment and routes thumbnail clicks to its onClick through a debouncing
 * listener. unbind clears those fields. The MotionLayout field is not set here; the fragment looks
 * it up itself.
 */
package velvitro.reader.recommended.view.recommendedPages;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class RecommendedPagesItemView_ViewBinding implements Unbinder {
    private RecommendedPagesItemView target;

    public RecommendedPagesItemView_ViewBinding(final RecommendedPagesItemView target, View source) {
        this.target = target;
        View view;
        // The thumbnail is fetched once as a plain View, so the same view can be cast into the
        // field and also receive the click listener.
        view = Utils.findRequiredView(source, R.id.recommended_thumbnail, "field 'recommendedThumbnail' and method 'onClick'");
        target.recommendedThumbnail = Utils.castView(view, R.id.recommended_thumbnail, "field 'recommendedThumbnail'", AppCompatImageView.class);
        // DebouncingOnClickListener drops any click that arrives before its posted re-enable has
        // run, so quick repeated taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.recommendedTitle = Utils.findRequiredViewAsType(source, R.id.recommended_title, "field 'recommendedTitle'", TextView.class);
        target.recommendedAuthor = Utils.findRequiredViewAsType(source, R.id.recommended_author, "field 'recommendedAuthor'", TextView.class);
        target.recommendedResume = Utils.findRequiredViewAsType(source, R.id.recommended_resume, "field 'recommendedResume'", TextView.class);
        target.recommendedPublisher = Utils.findRequiredViewAsType(source, R.id.recommended_publisher, "field 'recommendedPublisher'", TextView.class);
    }

    @Override
    public void unbind() {
        // Throws on a second call; the click listener set in the constructor stays on the
        // thumbnail view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recommendedThumbnail = null;
        target.recommendedTitle = null;
        target.recommendedAuthor = null;
        target.recommendedResume = null;
        target.recommendedPublisher = null;
        target = null;
    }
}
