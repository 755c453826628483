/*
 * Binds a HoldRowViewHolder to a row view. The constructor looks up each required view by id,
 * casts it to the matching field type and stores it on the holder. The thumbnail, loan button,
 * delete icon and row container each get a debounced click listener that forwards to the holder's
 * single onClick. unbind nulls those fields and drops the holder, so it can run only once; a
 * second call throws IllegalStateException.
 */
package velvitro.reader.holds.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.SelectableImageView;

public class HoldRowViewHolder_ViewBinding implements Unbinder {
    private HoldRowViewHolder target;


    /**
     * The parameter named fragment is the view holder being bound. A missing id or a wrong view
     * type makes the lookup throw, so the row layout must contain every bound id, including
     * container_list_item.
     */
    public HoldRowViewHolder_ViewBinding(final HoldRowViewHolder fragment, View view) {
        this.target = fragment;

        // A view that has both a field and a click handler is found once with findRequiredView and
        // then cast with castView, so the field and the listener share the same view object.
        View holdThumbnailView = Utils.findRequiredView(view, R.id.hold_thumbnail, "field 'holdThumbnail' and method 'onClick'");
        fragment.holdThumbnail = Utils.castView(holdThumbnailView, R.id.hold_thumbnail, "field 'holdThumbnail'",
                SelectableImageView.class);
        // DebouncingOnClickListener ignores further clicks until the main thread runs its
        // re-enable post, so a quick double tap on these views normally reaches onClick once.
        holdThumbnailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });

        fragment.holdTitle      = Utils.findRequiredViewAsType(view, R.id.hold_title, "field 'holdTitle'", TextView.class);
        fragment.holdAuthor     = Utils.findRequiredViewAsType(view, R.id.hold_author, "field 'holdAuthor'", TextView.class);
        fragment.holdStatus     = Utils.findRequiredViewAsType(view, R.id.hold_status, "field 'holdStatus'", TextView.class);
        fragment.holdRequest    = Utils.findRequiredViewAsType(view, R.id.hold_request, "field 'holdRequest'", TextView.class);
        fragment.holdNotify     = Utils.findRequiredViewAsType(view, R.id.hold_notify, "field 'holdNotify'", TextView.class);
        fragment.holdAvailableUntil = Utils.findRequiredViewAsType(view, R.id.hold_available_until, "field 'holdAvailableUntil'", TextView.class);
        fragment.holdFormat     = Utils.findRequiredViewAsType(view, R.id.hold_format, "field 'holdFormat'", AppCompatImageView.class);
        fragment.holdIconStatus = Utils.findRequiredViewAsType(view, R.id.hold_icon_status, "field 'holdIconStatus'", AppCompatImageView.class);

        View holdRequestLoan = Utils.findRequiredView(view, R.id.hold_request_loan, "field 'holdLoanButton' and method 'onClick'");
        fragment.holdLoanButton    = Utils.castView(holdRequestLoan, R.id.hold_request_loan, "field 'holdLoanButton'", AppCompatButton.class);
        holdRequestLoan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });

        View holdDeleteView = Utils.findRequiredView(view, R.id.hold_delete, "field 'holdDelete' and method 'onClick'");
        fragment.holdDelete = Utils.castView(holdDeleteView, R.id.hold_delete, "field 'holdDelete'", AppCompatImageView.class);
        holdDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });

        // The row container has no field; it is looked up only to attach the click listener.
        View containerListItemView = Utils.findRequiredView(view, R.id.container_list_item, "method 'onClick'");
        containerListItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.holdThumbnail = null;
        target.holdTitle = null;
        target.holdAuthor = null;
        target.holdStatus = null;
        target.holdRequest = null;
        target.holdNotify = null;
        target.holdAvailableUntil = null;
        target.holdFormat = null;
        target.holdIconStatus = null;
        target.holdLoanButton = null;
        target.holdDelete = null;
        target = null;
    }

}
