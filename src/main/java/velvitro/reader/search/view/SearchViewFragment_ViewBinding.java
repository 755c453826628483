/*
 * Looked up by ButterKnife.bind for SearchViewFragment. The constructor fills each required view
 * field from the fragment's root view and gives search_all and backgroundSearch a debouncing
 * listener that forwards to onClick. It also reads the title and filter strings from resources.
 * unbind clears the view fields and the target, and a second call throws.
 */
package velvitro.reader.search.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.search.view.widgets.SearchFilterTypeView;
import velvitro.reader.search.view.widgets.ToolbarSearchView;

public class SearchViewFragment_ViewBinding implements Unbinder {

  private SearchViewFragment target;

  public SearchViewFragment_ViewBinding(final SearchViewFragment target, View source) {
    this.target = target;
    // Each findRequired call throws, naming the field, if the id is missing from the fragment
    // layout or the view has another type.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mContainerLayout = Utils.findRequiredViewAsType(source,
        R.id.search_view_container, "field 'mContainerLayout'", FrameLayout.class);
    // search_all is both a field and a click source, so it is looked up once as a View, cast to
    // ConstraintLayout and then given the listener.
    View view = Utils.findRequiredView(source, R.id.search_all,
        "field 'searchAll' and method 'onClick'");
    target.searchAll = Utils.castView(view, R.id.search_all, "field 'searchAll'",
        ConstraintLayout.class);
    // Debouncing ignores further bound clicks until its posted re-enable runs, so a quick second
    // tap on search_all is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewSeparate = Utils.findRequiredView(source, R.id.viewSeparateMonth,
        "field 'viewSeparate'");
    target.searchFilterTypeView = Utils.findRequiredViewAsType(source,
        R.id.searchFilterTypeView, "field 'searchFilterTypeView'", SearchFilterTypeView.class);
    target.motionView = Utils.findRequiredViewAsType(source,
        R.id.motion_search, "field 'motionView'", MotionLayout.class);
    // backgroundSearch is kept as a plain View field and also forwards its clicks, which close the
    // search-type menu in onClick.
    view = Utils.findRequiredView(source, R.id.backgroundSearch,
        "field 'backgroundSearch' and method 'onClick'");
    target.backgroundSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarSearchView = Utils.findRequiredViewAsType(source,
        R.id.toolBarSearch, "field 'toolbarSearchView'", ToolbarSearchView.class);
    target.viewPagerSearch = Utils.findRequiredViewAsType(source,
        R.id.viewPagerSearch, "field 'viewPagerSearch'", ViewPager.class);
    target.loadingViewPager = Utils.findRequiredViewAsType(source, R.id.loadingViewPager,
        "field 'loadingViewPager'", ProgressBar.class);

    // The strings are resolved through the root view's context resources, so they follow that
    // context's locale.
    Resources res = source.getContext().getResources();
    target.mTitle = res.getString(R.string.SEARCH);
    target.mFilterTitle = res.getString(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON);

  }

  @Override
  public void unbind() {
    // The string fields are not cleared here, only the view references and the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mLoadingView = null;
    target.mContainerLayout = null;
    target.searchAll = null;
    target.viewSeparate = null;
    target.searchFilterTypeView = null;
    target.motionView = null;
    target.backgroundSearch = null;
    target.toolbarSearchView = null;
    target.viewPagerSearch = null;
    target.loadingViewPager = null;
    target = null;
  }
}
