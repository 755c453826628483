package velvitro.reader.suggestPurchase.view;

import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class SuggestPurchaseViewFragment extends MainContainerFragment {

  @BindView
  View emptySuggestView;
  @BindView
  View mLoadingView;
  @BindString
  String mTitleApp;
  @BindView
  PaginationRecyclerView suggestRecyclerView;

  @OnClick
  public void onClick(View v) {
    throw null;
  }

  @Override
  protected int getLayoutRes() {
    throw new AbstractMethodError();
  }
}
