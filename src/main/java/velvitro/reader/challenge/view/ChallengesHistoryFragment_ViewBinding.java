/*
 * Binds ChallengesHistoryFragment's list, empty placeholder, empty text and loading overlay from
 * the inflated layout, and sets its empty-history label from resources. The list view must be a
 * PaginationRecyclerView, or the typed lookup fails when the binding is built. unbind nulls the
 * four view fields and then the target, so a second call throws.
 */
package velvitro.reader.challenge.view;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class ChallengesHistoryFragment_ViewBinding implements Unbinder {
    private ChallengesHistoryFragment target;

    public ChallengesHistoryFragment_ViewBinding(ChallengesHistoryFragment target, View source) {
        this.target = target;
        target.rvChallenges = Utils.findRequiredViewAsType(source, R.id.rvChallenges, "field 'rvChallenges'",
                PaginationRecyclerView.class);
        target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
        target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.text_empty_message, "field 'mEmptyTextView'",
                AppCompatTextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'",
                NotTouchableLoadingView.class);
        Resources res = source.getContext().getResources();
        // The label is read through the source view's context and is left set by unbind, since it
        // holds no view.
        target.mEmptyLabel = res.getString(R.string.CHALLENGES_EMPTY_HISTORY);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rvChallenges = null;
        target.viewEmpty = null;
        target.mEmptyTextView = null;
        target.loadingView = null;
        target = null;
    }
}
