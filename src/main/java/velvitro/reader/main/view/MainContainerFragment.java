/*
 * Stacks screens in three layers: a main frame holding the subclass layout, a secondary frame
 * whose fragments pile up on the child back stack, and an error container on top. Each open method
 * builds a fragment and hands it to showFragment, which hides whatever lies beneath and runs the
 * transaction at once. handleBackPress and popSecondaryStack unwind that stack and restore the
 * main frame once it is empty. Visibility changes and menu events are passed to the top secondary
 * fragment.
 */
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

import app.databinding.catalog.model.data.CatalogItem;
import app.core.record.domain.model.RecordItem;
import purchase.suggestion.view.PurchaseSuggestionsFragment;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;
import velvitro.reader.record.view.RecordFragment;
import velvitro.reader.search.view.searchResult.SearchResultFragment;
import velvitro.reader_kotlin.ui.lists.views.UserListDetailFragment;

public abstract class MainContainerFragment extends BaseFragment {
  private FrameLayout errorContainer;
  private FrameLayout mainFrame;
  private View disconnectionView;

  /**
   * Clearing first keeps only one error view shown and detaches a view added earlier, so adding
   * the same view again does not fail for already having a parent. bringToFront places it above
   * both frames.
   */
  private void showErrorView(View view) {
    errorContainer.removeAllViews();
    errorContainer.addView(view);
    errorContainer.setVisibility(View.VISIBLE);
    errorContainer.bringToFront();
  }

  private void showErrorViewLater(View view) {
    runOnUi(() -> showErrorView(view));
  }

  public void openRecord(RecordItem record, NavigationOrigin origin) {
    RecordFragment recordFragment = RecordFragment.newInstance(record, record.getRecordId(), origin.getSource(),
        record.getFormat().isEpub());
    // The tag is the fragment class name followed by the record id, giving each record its own
    // back-stack name.
    showFragment(recordFragment, recordFragment.getClass().getName().concat(record.getRecordId()));
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Only the change to shown is forwarded, so the top secondary screen learns it is visible
    // again.
    if (!hidden && isSecondaryShown()) {
      Fragment secondaryFragment = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
      secondaryFragment.onHiddenChanged(hidden);
    }
  }

  @Override public void onVisibilityChanged(boolean isVisible) {
    super.onVisibilityChanged(isVisible);
    onFragmentVisibilityChanged(isVisible);
  }

  /** The container became visible or stopped being so: its open secondary screen goes with it. */
  protected void onFragmentVisibilityChanged(boolean isVisible) {
    if (isSecondaryShown()) {
      getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).setUserVisibleHint(isVisible);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (isSecondaryShown()) {
      // The child's result is ignored: while a secondary screen is open, every menu item counts as
      // handled and never reaches super.
      getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).onOptionsItemSelected(item);
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  public void stopRefreshing() {
    showErrorViewLater(disconnectionView);
  }

  /**
   * Returns true when some level consumed the press. Example: with secondary screens A and then B
   * added, the first call pops B and tells A it is shown again; the second call pops A, finds
   * nothing left and shows the main frame.
   */
  public boolean handleBackPress() {
    boolean backPressed = false;

    if (isSecondaryShown()) {
      Fragment backPressedFragment = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
      Fragment childFragment = backPressedFragment.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);

      // Descend through nested containers down to the deepest one
      while (childFragment instanceof MainContainerFragment) {
        backPressedFragment = childFragment;
        childFragment = childFragment.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
      }

      // The deepest fragment gets the first chance to consume the press through its own handler.
      if (backPressedFragment instanceof BackPressHandler) {
        backPressed = ((BackPressHandler) backPressedFragment).handleBackPress();
      }
      // A deepest fragment holding more than one child fragment pops its own inner stack before
      // this container's stack is touched.
      if (!backPressed && backPressedFragment.getChildFragmentManager().getFragments().size() > 1) {
        backPressed = backPressedFragment.getChildFragmentManager().popBackStackImmediate();
      }
      if (!backPressed) {
        backPressed = getChildFragmentManager().popBackStackImmediate();
        // After the pop, the new top fragment is told it is shown again; if none remains, the main
        // frame is restored.
        if (getChildFragmentManager().findFragmentById(R.id.secondary_framelayout) != null &&
            getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).isAdded()) {
          getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).onHiddenChanged(false);
        } else {
          setMainFrameHidden(false);
        }
      }
    } else {
      // With no secondary screen this returns false, leaving the press to the caller, and only
      // re-syncs the main frame with whether entries remain on the back stack.
      setMainFrameHidden(getChildFragmentManager().getBackStackEntryCount() > 0);
    }

    return backPressed;
  }

  void popSecondaryStack(boolean setMainFrameVisibility) {
    if (!isAdded()) {
      return;
    }
    // 1: pop inclusive
    getChildFragmentManager().popBackStack(null, 1);
    if (setMainFrameVisibility) {
      setMainFrameHidden(false);
    }
  }

  protected boolean isSecondaryShown() {
    // isAdded is checked first, so getChildFragmentManager is only reached on an added fragment.
    return isAdded() && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout) != null &&
        getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).isAdded();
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
    // A zero resource id means no animation was requested, so the default path runs and the hooks
    // below never fire.
    if (nextAnim == 0)
      return super.onCreateAnimation(transit, enter, nextAnim);
    // Loads the resource itself so that a listener can report start and end to the
    // onAnimationStarted and onAnimationFinished hooks.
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

  protected void openFilteredSearch(CatalogItem filter) {
    applyTitleWithFlag(filter.getTitle(), true);
    SearchResultFragment searchResultFragment = SearchResultFragment.newInstanceByCatalog(filter);
    showFragment(searchResultFragment, searchResultFragment.getClass()
        .getName()
        .concat(searchResultFragment.getCurrentTitle()));
  }

  protected void openSearchHome() {
    Fragment fragment = SearchResultFragment.newInstanceByWord();
    // Uses the instance's toString as the tag instead of a class name plus a key.
    showFragment(fragment, fragment.toString());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_main_item, container, false);
    errorContainer = view.findViewById(R.id.container_error_view);
    // Inflated once without attaching, so every stopRefreshing call reuses this same view.
    disconnectionView =
        LayoutInflater.from(activity).inflate(R.layout.view_disconnection, container, false);
    mainFrame = view.findViewById(R.id.main_framelayout);
    // The subclass layout becomes child 0 of the main frame, which setMainFrameHidden reads.
    View mainFrameView = LayoutInflater.from(activity).inflate(getLayoutRes(), null, false);

    mainFrame.addView(mainFrameView);
    // Lets this fragment receive onOptionsItemSelected, which it forwards to the secondary screen.
    setHasOptionsMenu(true);

    return view;
  }

  protected abstract int getLayoutRes();

  protected void showFragment(Fragment fragment, String tag) {
    // The first secondary screen hides the main frame. Later ones leave the screen beneath in
    // place but hide it from accessibility services.
    if (!isSecondaryShown()) {
      setMainFrameHidden(true);
    } else {
      View topView = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).getView();
      topView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }
    if (!isAdded()) {
      return;
    }
    FragmentTransaction t = getChildFragmentManager().beginTransaction();
    t.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right);
    t.add(R.id.secondary_framelayout, fragment, tag);
    // The tag also names the back-stack entry, so each shown screen adds one entry for the pop
    // methods to remove.
    t.addToBackStack(tag);
    t.commit();
    // Runs the commit now, so isSecondaryShown and findFragmentById see the new top fragment as
    // soon as this returns.
    getChildFragmentManager().executePendingTransactions();
  }

  protected void showFragmentNoAnimation(Fragment fragment, String tag) {
    if (!isSecondaryShown()) {
      setMainFrameHidden(true);
    } else {
      View topView = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).getView();
      topView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }
    if (!isAdded()) {
      return;
    }
    FragmentTransaction t = getChildFragmentManager().beginTransaction();

    t.add(R.id.secondary_framelayout, fragment, tag);
    t.addToBackStack(tag);
    t.commit();
    getChildFragmentManager().executePendingTransactions();
  }

  public void openHome() {
    showFragment(new PurchaseSuggestionsFragment(), PurchaseSuggestionsFragment.class.getName());
  }

  protected void setMainFrameHidden(boolean hidden) {
    // mainFrame is null until onCreateView has run; in that case only the title step applies when
    // unhiding.
    if (mainFrame != null) {
      mainFrame.getChildAt(0)
          .setImportantForAccessibility(
              hidden ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                  : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
      mainFrame.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
    // Only unhiding applies the title, restoring the container's own title after its secondary
    // screens close.
    if (!hidden) {
      applyTitle();
    }
  }

  protected void onAnimationStarted() {

  }

  protected void onAnimationFinished() {

  }
}
