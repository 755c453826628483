/*
 * Connects SuggestPurchaseViewFragment to its layout: the constructor fills the list, empty and
 * loading view fields and wires the new-suggestion button to onClick. It also loads the title
 * string. unbind clears the view fields, and a binding can be cleared only once.
 */
package velvitro.reader.suggestPurchase.view;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class SuggestPurchaseViewFragment_ViewBinding implements Unbinder {
    private SuggestPurchaseViewFragment target;

  public SuggestPurchaseViewFragment_ViewBinding(final SuggestPurchaseViewFragment target, View source) {
        this.target = target;
    target.suggestRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.suggest_list, "field 'suggestRecyclerView'",
            PaginationRecyclerView.class);
    target.emptySuggestView =
        Utils.findRequiredView(source, R.id.empty_suggest_view_list, "field 'emptySuggestView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    // Debounced so rapid repeat taps are dropped; unlike the other binding, the clicked view is
    // passed on.
    Utils.findRequiredView(source, R.id.btnNewSuggest, "method 'onClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    target.mTitleApp = context.getResources().getString(R.string.MENU_PURCHASE_SUGGESTIONS);
  }

  @Override
    public void unbind() {
        // Throws on a second call, since target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.suggestRecyclerView = null;
        target.emptySuggestView = null;
        target.mLoadingView = null;
        target = null;
    }

}
