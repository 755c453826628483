/*
 * Binding class for the tablet dashboard. The constructor takes nine views from the root by id and
 * reads three strings from resources into the fragment's fields. viewEmpty and viewEmptyHistory
 * are fetched as plain View, and the rest are cast to their declared widget types; a missing or
 * mistyped view throws with the field name. unbind nulls the nine view fields and then the target,
 * so the strings stay set and a second unbind throws IllegalStateException.
 */
package velvitro.reader.challenge.view;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class ChallengesDashboardTabletFragment_ViewBinding implements Unbinder {
    private ChallengesDashboardTabletFragment target;

  public ChallengesDashboardTabletFragment_ViewBinding(ChallengesDashboardTabletFragment target, View source) {
        this.target = target;
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);

    // Fetched without a type check because the field is declared as a plain View.
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");

    target.ivAddChallenge = Utils.findRequiredViewAsType(source, R.id.ivAddChallenge, "field 'ivAddChallenge'", AppCompatImageView.class);

    target.ivFilterChallenge = Utils.findRequiredViewAsType(source, R.id.ivFilterChallenges, "field 'ivFilterChallenge'", AppCompatImageView.class);

    target.rvActiveChallenges = Utils.findRequiredViewAsType(source, R.id.rvActiveChallenges, "field 'rvActiveChallenges'", RecyclerView.class);

    target.lyHeader = Utils.findRequiredViewAsType(source, R.id.lyHeader, "field 'lyHeader'", LinearLayoutCompat.class);

    target.rvHistoryChallenges = Utils.findRequiredViewAsType(source, R.id.rvHistoryChallenges, "field 'rvHistoryChallenges'", PaginationRecyclerView.class);

    target.tvChallengesActiveEmpty = Utils.findRequiredViewAsType(source, R.id.tvChallengesActiveEmpty, "field 'tvChallengesActiveEmpty'", AppCompatTextView.class);

    target.viewEmptyHistory = Utils.findRequiredView(source, R.id.viewEmptyHistory, "field 'viewEmptyHistory'");

    // The strings come from the root view's context resources, so they follow that context's
    // configuration, such as its locale.
    Resources res = source.getContext().getResources();
    target.mTitleApp =
            res.getString(R.string.CHALLENGES_SECTION_TITLE);
    target.pEmptyHistoryLabel =
            res.getString(R.string.CHALLENGES_EMPTY_HISTORY);
    target.pEmptyErrorConnection =
            res.getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY);
  }

  @Override
    public void unbind() {
        // A null target marks that unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.loadingView = null;
        target.viewEmpty = null;
        target.ivAddChallenge = null;
        target.ivFilterChallenge = null;
        target.rvActiveChallenges = null;
        target.lyHeader = null;
        target.rvHistoryChallenges = null;
        target.tvChallengesActiveEmpty = null;
        target.viewEmptyHistory = null;
        target = null;
    }

}
