/*
 * Connects ReviewListFragment's view fields to the views in its inflated layout and wires the
 * add-review button to goToAddReview; unbind undoes this. Each lookup uses a required-view helper
 * that fails with the quoted field description if the id is missing. The click goes through a
 * debouncing listener, so a repeated tap in quick succession does not fire twice.
 */
package velvitro.reader.record.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class ReviewListFragment_ViewBinding implements Unbinder {

    private ReviewListFragment target;

    public ReviewListFragment_ViewBinding(final ReviewListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_review, "field 'recyclerView'", RecyclerView.class);
        // One lookup serves both the field and the click handler, and the description names both
        // for error messages.
        View addReviewButton = Utils.findRequiredView(source, R.id.bt_add_review, "field 'btAddReview' and method 'goToAddReview'");
        target.btAddReview = Utils.castView(addReviewButton, R.id.bt_add_review, "field 'btAddReview'", AppCompatButton.class);
        addReviewButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToAddReview(p0);
            }
        });
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        target.mViewEmpty = Utils.findRequiredView(source,R.id.viewEmpty,"field 'mViewEmpty'");
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;
        target.btAddReview = null;
        target.mLoadingView = null;
        target.mViewEmpty = null;
        target = null;
    }
}
