/*
 * Binds a ReviewFullRowViewHolder to one row view. Each field is found by id in the source view,
 * and the like, dislike and remove icons also get a click listener that calls the holder's
 * onClick. A lookup fails with an exception naming the field when an id is missing or of the wrong
 * type. unbind nulls every bound field and the target, so a second unbind throws.
 */
package velvitro.reader.review.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class ReviewFullRowViewHolder_ViewBinding implements Unbinder {

    private ReviewFullRowViewHolder target;

    public ReviewFullRowViewHolder_ViewBinding(final ReviewFullRowViewHolder target, View source) {
        this.target = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", AppCompatTextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", AppCompatTextView.class);
        target.hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'hour'", AppCompatTextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'comment'", AppCompatTextView.class);
        target.likes = Utils.findRequiredViewAsType(source, R.id.tv_count_like, "field 'likes'", AppCompatTextView.class);
        target.dislikes = Utils.findRequiredViewAsType(source, R.id.tv_count_dislike, "field 'dislikes'", AppCompatTextView.class);
        // One lookup serves both the field and the click method; castView then checks that the
        // view is an AppCompatImageView before it is stored.
        View view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLikes' and method 'onClick'");
        target.ivLikes = Utils.castView(view, R.id.iv_like, "field 'ivLikes'", AppCompatImageView.class);
        // DebouncingOnClickListener drops clicks that arrive before its re-enable post runs, so a
        // fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dislike, "field 'ivDislikes' and method 'onClick'");
        target.ivDislikes = Utils.castView(view, R.id.iv_dislike, "field 'ivDislikes'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'imgUser'", AppCompatImageView.class);
        target.txtInitial = Utils.findRequiredViewAsType(source, R.id.tv_initial, "field 'txtInitial'", AppCompatTextView.class);
        // The divider is kept as a plain View, as the holder only changes its visibility.
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");

        // Reuses the view variable; the remove icon gets the same onClick, which tells the icons
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_remove, "field 'ivRemove' and method 'onClick'");
        target.ivRemove = Utils.castView(view, R.id.iv_remove, "field 'ivRemove'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // A null target means unbind already ran; clearing target at the end marks these bindings
        // as released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.name = null;
        target.date = null;
        target.hour = null;
        target.comment = null;
        target.likes = null;
        target.dislikes = null;
        target.ivLikes = null;
        target.ivDislikes = null;
        target.imgUser = null;
        target.txtInitial = null;
        target.dividerLine = null;
        target.ivRemove = null;
        target = null;
    }
}
