/*
 * Fills a HoldsFragment's view and string fields from its inflated root view. Each view is looked
 * up by id through ButterKnife's required-view helpers, so a missing or wrongly typed view fails
 * binding at once instead of leaving a null field. The two strings are read from the root view's
 * context resources.
 */
package velvitro.reader.holds.view;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class HoldsFragment_ViewBinding implements Unbinder {
    private HoldsFragment target;

    public HoldsFragment_ViewBinding(HoldsFragment f, View v) {
        this.target = f;
        f.mHoldRecyclerView = Utils.findRequiredViewAsType(v, R.id.hold_recycler_view, "field 'mHoldRecyclerView'", RecyclerView.class);

        f.mHoldEmptyView = Utils.findRequiredView(v, R.id.hold_empty, "field 'mHoldEmptyView'");

        f.mAppCompatTextView = Utils.findRequiredViewAsType(v, R.id.text_empty_message, "field 'mAppCompatTextView'", AppCompatTextView.class);

        f.mLoadingView = Utils.findRequiredView(v, R.id.loading_view, "field 'mLoadingView'");

        Resources rs = v.getContext().getResources();
        f.mTitle = rs.getString(R.string.HOLDS);

        f.mEmptyLabel = rs.getString(R.string.STRING_HOLD_LABEL_EMPTY);
    }

    @Override
    public void unbind() {
        // unbind works only once: it nulls the four view fields and drops the target, so a second
        // call throws. mTitle and mEmptyLabel are left set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mHoldRecyclerView = null;
        target.mHoldEmptyView = null;
        target.mAppCompatTextView = null;
        target.mLoadingView = null;
        target = null;
    }
}
