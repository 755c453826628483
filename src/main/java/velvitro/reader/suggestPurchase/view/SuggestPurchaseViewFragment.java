/*
 * Shows the existing purchase suggestions from its layout, with an empty view, a loading view and
 * a list. Its one behaviour opens a dialog for a new suggestion when the matching button is
 * tapped. The bound fields are filled by the matching view binding.
 */
package velvitro.reader.suggestPurchase.view;

import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.suggestPurchase.view.dialog.SuggestPurchaseDialog;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

import es.velvitro.edutecarm.R;

public class SuggestPurchaseViewFragment extends MainContainerFragment {

  @BindView(R.id.empty_suggest_view_list)
  View emptySuggestView;
  @BindView(R.id.loading_view)
  View mLoadingView;
  @BindString(R.string.MENU_PURCHASE_SUGGESTIONS)
  String mTitleApp;
  @BindView(R.id.suggest_list)
  PaginationRecyclerView suggestRecyclerView;

  /**
   * Each tap opens a new dialog on the hosting activity.
   */
  @OnClick(R.id.btnNewSuggest)
  public void onClick(View v) {
    new SuggestPurchaseDialog(activity).show();
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_suggest_purchase_view;
  }
}
