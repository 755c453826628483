/*
 * Binds a ChallengesFragment's list, empty placeholder, empty text, add button and loading overlay
 * to views in its inflated layout, and fills two string fields from resources. The constructor
 * must run after the layout exists in source, because each required lookup fails when its id is
 * missing. unbind clears only the view fields and may run only once.
 */
package velvitro.reader.challenge.view;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class ChallengesFragment_ViewBinding implements Unbinder {
    private ChallengesFragment target;

    public ChallengesFragment_ViewBinding(ChallengesFragment target, View source) {
        this.target = target;
        // A required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error.
        target.rvChallenges = Utils.findRequiredViewAsType(source, R.id.rvChallenges, "field 'rvChallenges'",
                RecyclerView.class);
        target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
        target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.text_empty_message, "field 'mEmptyTextView'",
                AppCompatTextView.class);
        target.btAddChallenge = Utils.findRequiredViewAsType(source, R.id.floatingActionButton, "field 'btAddChallenge'",
                FloatingActionButton.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'",
                NotTouchableLoadingView.class);

        // Strings are resolved through the source view's context and remain set after unbind,
        // which nulls view references only.
        Resources res = source.getContext().getResources();
        target.mTitleApp = res.getString(R.string.CHALLENGES_SECTION_TITLE);
        target.mEmptyLabel = res.getString(R.string.CHALLENGES_NO_ACTIVE_CHALLENGE);
    }

    @Override
    public void unbind() {
        // target is cleared last, so a repeated unbind hits this check and fails instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rvChallenges = null;
        target.viewEmpty = null;
        target.mEmptyTextView = null;
        target.btAddChallenge = null;
        target.loadingView = null;
        target = null;
    }
}
