/*
 * Fills and clears the view fields of a BadgeItemViewHolder. The constructor looks up each field's
 * view by id in the row view, and unbind sets the fields back to null. ButterKnife.bind(holder,
 * view) in the holder's constructor finds this class by its name, calls this constructor and
 * returns it as the Unbinder.
 */
package velvitro.reader.gamification.presenter.adapter.model;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class BadgeItemViewHolder_ViewBinding implements Unbinder {
    private BadgeItemViewHolder target;


    public BadgeItemViewHolder_ViewBinding(BadgeItemViewHolder target,
                                           View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is absent from the layout or the view is not of the given class, so a layout missing
        // any of these ids fails at bind time.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon_badge, "field 'icon'", AppCompatImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_badge, "field 'title'", AppCompatTextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_badge, "field 'subtitle'", AppCompatTextView.class);
        // The field is a plain View, so findRequiredView only checks that the id exists and no
        // type check is needed.
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
        target.progress = Utils.findRequiredViewAsType(source, R.id.progressbar,
                "field 'progress'", ProgressBar.class);
        target.position = Utils.findRequiredViewAsType(source, R.id.position,
                "field 'position'", AppCompatTextView.class);
        target.won = Utils.findRequiredViewAsType(source, R.id.won, "field 'won'",
                AppCompatTextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container,
                "field 'container'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.icon = null;
        target.title = null;
        target.subtitle = null;
        target.dividerLine = null;
        target.progress = null;
        target.position = null;
        target.won = null;
        target.container = null;
        target = null;
    }
}
