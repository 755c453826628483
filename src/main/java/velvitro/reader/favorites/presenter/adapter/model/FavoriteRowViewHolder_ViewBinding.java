/*
 * Wires a FavoriteRowViewHolder to its row layout. The constructor looks up each id in the row
 * view, casts it to the field's declared type and stores it on the holder; seven of the views also
 * get a debounced listener that passes the tapped view to holder.onClick. The holder is kept so
 * that unbind can null every field, and a second unbind call throws.
 */
package velvitro.reader.favorites.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.SelectableImageView;

public class FavoriteRowViewHolder_ViewBinding implements Unbinder {
    /**
     * The bound holder; it is null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private FavoriteRowViewHolder target;


    public FavoriteRowViewHolder_ViewBinding(final FavoriteRowViewHolder holder, final View view) {
        this.target = holder;
        // Click targets use findRequiredView plus castView, so the same View gets the listener and
        // fills the typed field; either call throws an IllegalStateException naming the field when
        // the id is missing or the type differs.
        View view1 = Utils.findRequiredView(view, R.id.favorites_thumbnail, "field 'favoritesThumbnail' and method 'onClick'");
        holder.favoritesThumbnail = Utils.castView(view1, R.id.favorites_thumbnail, "field 'favoritesThumbnail'", SelectableImageView.class);
        // The debouncing listeners share one enabled flag, so two quick taps on any bound views
        // reach onClick once, until the re-enable message posted after the first tap has run.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);
            }
        });
        // Views without a click binding are found and cast in one step.
        holder.favoritesFormat = Utils.findRequiredViewAsType(view, R.id.favorites_format, "field 'favoritesFormat'", AppCompatImageView.class);
        holder.favoritesTitle = Utils.findRequiredViewAsType(view, R.id.favorites_title, "field 'favoritesTitle'", TextView.class);
        holder.favoritesAuthor = Utils.findRequiredViewAsType(view, R.id.favorites_author, "field 'favoritesAuthor'", TextView.class);
        holder.favoritesNotAvailable = Utils.findRequiredViewAsType(view, R.id.favorites_label_not_available, "field 'favoritesNotAvailable'", TextView.class);
        holder.favoritesLabelStatus = Utils.findRequiredViewAsType(view, R.id.favorites_label_status, "field 'favoritesLabelStatus'", TextView.class);
        holder.favoritesStatus = Utils.findRequiredViewAsType(view, R.id.favorites_status, "field 'favoritesStatus'", TextView.class);
        // Same pattern as the thumbnail: one lookup serves both the field and the listener.
        View view2 = Utils.findRequiredView(view, R.id.favorites_request_loan, "field 'favoritesRequestLoan' and method 'onClick'");
        holder.favoritesRequestLoan = Utils.castView(view2, R.id.favorites_request_loan, "field 'favoritesRequestLoan'", AppCompatButton.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.favorites_hold_loan, "field 'favoritesHoldLoan' and method 'onClick'");
        holder.favoritesHoldLoan = Utils.castView(view3, R.id.favorites_hold_loan, "field 'favoritesHoldLoan'", AppCompatButton.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.favorites_already_on_loan, "field 'favoritesAlreadyOnLoan' and method 'onClick'");
        holder.favoritesAlreadyOnLoan = Utils.castView(view4, R.id.favorites_already_on_loan, "field 'favoritesAlreadyOnLoan'", AppCompatButton.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.favorites_already_on_hold, "field 'favoritesAlreadyOnHold' and method 'onClick'");
        holder.favoritesAlreadyOnHold = Utils.castView(view5, R.id.favorites_already_on_hold, "field 'favoritesAlreadyOnHold'", AppCompatButton.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);
            }
        });
        // The for-online button is bound for display only and gets no listener.
        holder.favoritesForOnline = Utils.findRequiredViewAsType(view, R.id.favorites_already_for_online, "field 'favoritesForOnline'", AppCompatButton.class);
        View view6 = Utils.findRequiredView(view, R.id.favorites_delete, "field 'favoritesDelete' and method 'onClick'");
        holder.favoritesDelete = Utils.castView(view6, R.id.favorites_delete, "field 'favoritesDelete'", AppCompatImageView.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);
            }
        });
        // The row container gets only a listener; the holder keeps no field for it, so unbind has
        // nothing to clear for it.
        Utils.findRequiredView(view, R.id.container_list_item, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);
            }
        });
    }

    /**
     * The views keep their listeners, which still reference the holder; only the fields and target
     * are cleared.
     */
    @Override
    public void unbind() {
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.favoritesThumbnail = null;
        target.favoritesFormat = null;
        target.favoritesTitle = null;
        target.favoritesAuthor = null;
        target.favoritesNotAvailable = null;
        target.favoritesLabelStatus = null;
        target.favoritesStatus = null;
        target.favoritesRequestLoan = null;
        target.favoritesHoldLoan = null;
        target.favoritesAlreadyOnLoan = null;
        target.favoritesAlreadyOnHold = null;
        target.favoritesForOnline = null;
        target.favoritesDelete = null;
        // Clearing target last marks the binding as released for the check above.
        target = null;
    }

}
