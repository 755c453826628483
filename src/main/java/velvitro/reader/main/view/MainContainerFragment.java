package velvitro.reader.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.catalog.model.filter.CatalogFilter;
import app.data.record.model.network.RecordItem;
import purchase.suggestion.view.PurchaseSuggestionsFragment;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.model.network.response.NavigationOrigin;
import velvitro.reader.record.view.RecordFragment;
import velvitro.reader.search.view.searchResult.SearchResultFragment;
import velvitro.reader_kotlin.ui.lists.views.UserListDetailFragment;

public abstract class MainContainerFragment extends BaseFragment {
  private FrameLayout errorContainer;
  private FrameLayout mainFrame;
  private View disconnectionView;

  private void showErrorView(View view) {
    errorContainer.removeAllViews();
    errorContainer.addView(view);
    errorContainer.setVisibility(View.VISIBLE);
    errorContainer.bringToFront();
  }

  private void showErrorViewLater(View view) {
    runOnUi(() -> showErrorView(view));
  }

  public void onLoadFailed(RecordItem record, NavigationOrigin origin) {
    RecordFragment recordFragment = RecordFragment.newInstance(record, record.getRecordId(), origin.getSource(),
        record.getRecordInfo().isAvailable());
    showFragment(recordFragment, recordFragment.getClass().getName().concat(record.getRecordId()));
  }

  @Override public void A6(boolean hidden) {
    super.A6(hidden);
    if (!hidden && isSecondaryShown()) {
      Fragment secondaryFragment = n5().j0(R.id.secondary_framelayout);
      secondaryFragment.A6(hidden);
    }
  }

  @Override public boolean E6(MenuItem item) {
    if (isSecondaryShown()) {
      n5().j0(R.id.secondary_framelayout).E6(item);
      return true;
    } else {
      return super.E6(item);
    }
  }

  public void stopRefreshing() {
    showErrorViewLater(disconnectionView);
  }

  public boolean handleBackPress() {
    boolean backPressed = false;

    if (isSecondaryShown()) {
      Fragment backPressedFragment = n5().j0(R.id.secondary_framelayout);
      Fragment childFragment = backPressedFragment.n5().j0(R.id.secondary_framelayout);

      // Descend through nested containers down to the deepest one
      while (childFragment instanceof MainContainerFragment) {
        backPressedFragment = childFragment;
        childFragment = childFragment.n5().j0(R.id.secondary_framelayout);
      }

      if (backPressedFragment instanceof BackPressHandler) {
        backPressed = ((BackPressHandler) backPressedFragment).handleBackPress();
      }
      if (!backPressed && backPressedFragment.n5().v0().size() > 1) {
        backPressed = backPressedFragment.n5().a1();
      }
      if (!backPressed) {
        backPressed = n5().a1();
        if (n5().j0(R.id.secondary_framelayout) != null &&
            n5().j0(R.id.secondary_framelayout).Y5()) {
          n5().j0(R.id.secondary_framelayout).A6(false);
        } else {
          setMainFrameHidden(false);
        }
      }
    } else {
      setMainFrameHidden(n5().o0() > 0);
    }

    return backPressed;
  }

  void popSecondaryStack(boolean setMainFrameVisibility) {
    if (!Y5()) {
      return;
    }
    // 1: pop inclusive
    n5().b1(null, 1);
    if (setMainFrameVisibility) {
      setMainFrameHidden(false);
    }
  }

  protected boolean isSecondaryShown() {
    return Y5() && n5().j0(R.id.secondary_framelayout) != null &&
        n5().j0(R.id.secondary_framelayout).Y5();
  }

  public void hideErrorView() {
    errorContainer.removeAllViews();
    errorContainer.setVisibility(View.GONE);
  }

  void openSearchResults(String text, String type) {
    SearchResultFragment searchResultFragment =
        SearchResultFragment.newInstanceBySubject(text, type);
    showFragment(searchResultFragment, searchResultFragment.getClass().getName().concat(text));
  }

  public void openListFragment(int idList) {
    UserListDetailFragment listDetailFragment = UserListDetailFragment.newInstance(idList);
    showFragment(listDetailFragment, listDetailFragment.getClass().getName().concat(String.valueOf(idList)));
  }

  @Override public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    if (nextAnim == 0)
      return super.onCreateAnimation(transit, enter, nextAnim);
    Animation anim = AnimationUtils.loadAnimation(activity, nextAnim);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
        onAnimationStarted();
      }

      @Override public void onAnimationEnd(Animation animation) {
        onAnimationFinished();
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
    return anim;
  }

  public void openRecordById(String recordId, NavigationOrigin navigationOrigin) {
    RecordFragment recordFragment =
        RecordFragment.newInstance(null, recordId, navigationOrigin.getSource(), false);
    showFragment(recordFragment, recordFragment.getClass().getName().concat(recordId));
  }

  protected void openFilteredSearch(CatalogFilter filter) {
    applyTitleWithFlag(filter.getTitle(), true);
    SearchResultFragment searchResultFragment = SearchResultFragment.newInstanceByCatalog(filter);
    showFragment(searchResultFragment, searchResultFragment.getClass()
        .getName()
        .concat(searchResultFragment.getCurrentTitle()));
  }

  protected void openSearchHome() {
    Fragment fragment = SearchResultFragment.newInstanceByWord();
    showFragment(fragment, fragment.toString());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_main_item, container, false);
    errorContainer = view.findViewById(R.id.container_error_view);
    disconnectionView =
        LayoutInflater.from(activity).inflate(R.layout.view_disconnection, container, false);
    mainFrame = view.findViewById(R.id.main_framelayout);
    View mainFrameView = LayoutInflater.from(activity).inflate(getLayoutRes(), null, false);

    mainFrame.addView(mainFrameView);
    C7(true);

    return view;
  }

  protected abstract int getLayoutRes();

  protected void showFragment(Fragment fragment, String tag) {
    if (!isSecondaryShown()) {
      setMainFrameHidden(true);
    } else {
      View topView = n5().j0(R.id.secondary_framelayout).S5();
      topView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }
    if (!Y5()) {
      return;
    }
    FragmentTransaction t = n5().n();
    t.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right);
    t.c(R.id.secondary_framelayout, fragment, tag);
    t.addToBackStack(tag);
    t.j();
    n5().g0();
  }

  protected void showFragmentNoAnimation(Fragment fragment, String tag) {
    if (!isSecondaryShown()) {
      setMainFrameHidden(true);
    } else {
      View topView = n5().j0(R.id.secondary_framelayout).S5();
      topView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }
    if (!Y5()) {
      return;
    }
    FragmentTransaction t = n5().n();

    t.c(R.id.secondary_framelayout, fragment, tag);
    t.addToBackStack(tag);
    t.j();
    n5().g0();
  }

  public void openHome() {
    showFragment(new PurchaseSuggestionsFragment(), PurchaseSuggestionsFragment.class.getName());
  }

  protected void setMainFrameHidden(boolean hidden) {
    if (mainFrame != null) {
      mainFrame.getChildAt(0)
          .setImportantForAccessibility(
              hidden ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                  : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
      mainFrame.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
    if (!hidden) {
      applyTitle();
    }
  }

  protected void onAnimationStarted() {

  }

  protected void onAnimationFinished() {

  }
}
