/*
 * Looks up the title text and the nested RecyclerView of a BadgeViewHolder by id when ButterKnife
 * binds it, and clears both fields on unbind.
 */
package velvitro.reader.gamification.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class BadgeViewHolder_ViewBinding implements Unbinder {
    private BadgeViewHolder target;


    public BadgeViewHolder_ViewBinding(BadgeViewHolder target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.text_item_badges, "field 'title'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_item_badges, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Unbinding twice throws, as target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.title = null;
        target.recyclerView = null;
        target = null;
    }
}
