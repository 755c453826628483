package velvitro.reader.suggestPurchase.view;

import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class SuggestPurchaseViewFragment extends MainContainerFragment {

  @BindView(es.velvitro.edutecarm.R.id.empty_suggest_view_list)
  View emptySuggestView;
  @BindView(es.velvitro.edutecarm.R.id.loading_view)
  View mLoadingView;
  @BindString(es.velvitro.edutecarm.R.string.MENU_PURCHASE_SUGGESTIONS)
  String mTitleApp;
  @BindView(es.velvitro.edutecarm.R.id.suggest_list)
  PaginationRecyclerView suggestRecyclerView;

  @OnClick(es.velvitro.edutecarm.R.id.btnNewSuggest)
  public void onClick(View v) {
    throw null;
  }

  @Override
  protected int getLayoutRes() {
    throw new AbstractMethodError();
  }
}
