/*
 * Shows one search filter inside the filter results list as a titled, expandable list of values.
 * setData stores the filter and a copy of the selected values and sets the title; 150 ms later it
 * builds a FilterValuesAdapter that reports taps back through onValueClicked. A tap toggles the
 * value in selectedValues and forwards it to the OnFilterListener, whose answer decides whether
 * the buttons are hidden or the list collapses. The title and the arrow toggle a MotionLayout
 * transition, while show more, show less and show all resize the adapter and swap the visible
 * button.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import app.databinding.search.model.filter.SearchFilter;
import app.databinding.search.model.filter.SearchFilterValue;
import app.databinding.search.presenter.adapter.SearchFiltersAdapter;
import app.databinding.search.presenter.adapter.FilterValuesAdapter;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.recycler.CarouselLayoutManager;

public class SearchResultsFilterViewHolder extends RecyclerView.ViewHolder
    implements SearchFiltersAdapter.OnValueClickListener {

  @BindView(R.id.recycler_result_filter)
  RecyclerView mRecyclerValues;
  @BindView(R.id.label_result_filter)
  TextView txtLabel;
  @BindView(R.id.search_result_filter_list_item_view)
  MotionLayout motionLayout;
  @BindView(R.id.show_more)
  View showMore;
  @BindView(R.id.show_less)
  View showLess;
  @BindView(R.id.show_all)
  View showAll;
  @BindString(R.string.STRING_LIST_SEE_MORE)
  String strListMore;
  @BindString(R.string.STRING_LIST_SEE_LESS)
  String strListLess;
  @BindString(R.string.STRING_SEARCH_TYPE_CONTRACT)
  String strContract;
  @BindString(R.string.STRING_SEARCH_TYPE_EXPAND)
  String strExpand;

  /**
   * Final and refilled in place by setData rather than replaced; onValueClicked adds or removes
   * the tapped item here before it notifies the listener.
   */
  private final ArrayList<SearchFilterValue> selectedValues = new ArrayList<>();
  private final SearchFiltersAdapter.OnFilterListener listener;
  private SearchFilter filter;
  private FilterValuesAdapter valuesAdapter;
  private SearchFilterValue selectedItem;
  /**
   * Comes from setData and is passed to each new adapter. While true, updateButtons hides every
   * button and onValueClicked leaves the buttons alone.
   */
  private boolean expanded = false;

  public SearchResultsFilterViewHolder(View view, SearchFiltersAdapter.OnFilterListener listener) {
    super(view);
    ButterKnife.bind(this, view);
    this.listener = listener;
  }

  // UI -- Motion layout --------------------------------------------------------------------------

  private void expandList() {
    // The content description and the spoken announcement use different prefixes, see-more and
    // contract, each followed by the current title text.
    txtLabel.setContentDescription(
        strListMore.concat(" ").concat(txtLabel.getText().toString()));
    txtLabel.announceForAccessibility(
        strContract.concat(" ").concat(txtLabel.getText().toString()));
    motionLayout.setTransition(R.id.starting_set, R.id.ending_set);
    motionLayout.transitionToEnd();
    // Registered on each expand. When the transition completes, it posts invalidate and
    // requestLayout to the values list so the list redraws at its new size after the animation.
    motionLayout.setTransitionListener(new MotionLayout.TransitionListener() {
      @Override
      public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
      }

      @Override
      public void onTransitionChange(MotionLayout motionLayout, int startId, int endId,
          float progress) {

      }

      @Override
      public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        mRecyclerValues.post(() -> mRecyclerValues.invalidate());
        mRecyclerValues.post(() -> mRecyclerValues.requestLayout());
      }

      @Override
      public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive,
          float progress) {

      }
    });
  }

  private void collapseList() {
    txtLabel.setContentDescription(
        strListLess.concat(" ").concat(txtLabel.getText().toString()));
    txtLabel.announceForAccessibility(
        strExpand.concat(" ").concat(txtLabel.getText().toString()));
    // The transition is set in reverse order, ending_set to starting_set, so transitionToStart
    // plays the collapse from the expanded state.
    motionLayout.setTransition(R.id.ending_set, R.id.starting_set);
    motionLayout.transitionToStart();
  }

  /**
   * While collapsed, the count picks the buttons: below 4 none, 4 to 19 show more, 20 or more show
   * less, plus show all when the adapter holds at least 10 items. Example: a count of 12 shows
   * only show more.
   */
  private void updateButtons(int childCount) {
    if (!expanded) {
      if (childCount < 4) {
        hideAllButtons();
      } else if (childCount < 20) {
        showMoreButton();
      } else {
        showLessButton();
      }
    } else {
      hideAllButtons();
    }
  }

  private void hideAllButtons() {
    showAll.setVisibility(View.GONE);
    showLess.setVisibility(View.GONE);
    showMore.setVisibility(View.GONE);
  }

  private void showMoreButton() {
    showAll.setVisibility(View.GONE);
    showLess.setVisibility(View.GONE);
    showMore.setVisibility(View.VISIBLE);
  }

  private void showLessButton() {
    // valuesAdapter must already exist here, because show all depends on the adapter reporting 10
    // or more items.
    showAll.setVisibility(valuesAdapter.getItemCount() < 10 ? View.GONE : View.VISIBLE);
    showLess.setVisibility(View.VISIBLE);
    showMore.setVisibility(View.GONE);
  }

  // UI -- RESULTS BIND ---------------------------------------------------------------------------
  private void setupValues(String type) {
    // A new adapter is built on every setData, so a recycled holder does not keep the previous
    // filter's adapter.
    valuesAdapter = new FilterValuesAdapter(filter, selectedValues, this);
    valuesAdapter.setExpanded(expanded);
    valuesAdapter.setFormatType(type);
    mRecyclerValues.setLayoutManager(new CarouselLayoutManager(App.getAppContext()));
    mRecyclerValues.setAdapter(valuesAdapter);
    mRecyclerValues.setItemAnimator(new DefaultItemAnimator());
    refreshButtons();
  }

  private void showMoreValues() {
    valuesAdapter.showMore();
    showLessButton();
  }

  private void showLessValues() {
    valuesAdapter.showLess();
    showMoreButton();
  }

  private void showAllItems() {
    valuesAdapter.showAll();
    notifyListener();
  }

  private void initValues(String type) {
    setupValues(type);
  }

  /**
   * Maps the filter's value count to 0 or 4, so updateButtons shows either no buttons or show
   * more. Example: 7 values pass 4 and show more appears. Show less is never chosen from here.
   */
  private void refreshButtons() {
    if (null == selectedItem) {
      updateButtons(filter.getValuesSize() < 4 ? 0 : 4);
    } else {
      hideAllButtons();
    }
  }

  @Override
  public void onValueClicked(SearchFilterValue item) {
    if (selectedValues.contains(item)) {
      selectedValues.remove(item);
    } else {
      selectedValues.add(item);
    }

    // The listener's result says whether the filter is now applied, and getAdapterPosition gives
    // this row's position in the outer list.
    final boolean isFilterApplied = listener.onValueSelected(filter, item, getAdapterPosition());
    if (!expanded) {
      if (isFilterApplied) {
        hideAllButtons();
      } else {
        collapseList();
        // Uses the number of rows currently laid out in the values list, not the filter size that
        // refreshButtons uses.
        updateButtons(mRecyclerValues.getChildCount());
      }
    }
  }

  /**
   * Must run on a thread with a Looper, because new Handler() binds to the calling thread's Looper
   * for the delayed initValues.
   */
  public synchronized void setData(final SearchFilter filter,
      final List<SearchFilterValue> selectedValues, final String type, boolean expanded) {

    this.expanded = expanded;
    this.filter = filter;
    this.selectedValues.clear();
    this.selectedValues.addAll(selectedValues);

    // The id "listas_ls" gets a fixed title, an id equal to type (ignoring case) gets the formats
    // string, and anything else gets the filter's own name.
    if (filter.getId().equalsIgnoreCase("listas_ls")) {
      txtLabel.setText("Listas");
    } else if (filter.getId().equalsIgnoreCase(type)){
      txtLabel.setText(App.getStringRes(R.string.STRING_SEARCH_FORMATS));
    } else {
      txtLabel.setText(filter.getName());
    }
    txtLabel.setContentDescription(
        strListLess.concat(" ").concat(txtLabel.getText().toString()));

    // Adapter setup is deferred by 150 ms, while the title and selection state above take effect
    // at once.
    new Handler().postDelayed(() -> initValues(type), 150);
  }

  private void notifyListener() {
    listener.onShowAll(filter, valuesAdapter, getAdapterPosition());
  }

  /**
   * The title and the arrow toggle expansion. The three buttons post their work so that it runs
   * after the click has been dispatched.
   */
  @OnClick({R.id.label_result_filter, R.id.arrows_direction, R.id.show_all, R.id.show_less, R.id.show_more})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.label_result_filter:
      case R.id.arrows_direction:
        toggleExpansion();
        break;
      case R.id.show_all:
        view.post(this::showAllItems);
        break;
      case R.id.show_less:
        view.post(this::showLessValues);
        break;
      case R.id.show_more:
        view.post(SearchResultsFilterViewHolder.this::showMoreValues);
        break;
    }
  }

  private void toggleExpansion() {
    // The expansion direction comes from the facets container's visibility, not from the expanded
    // field: visible expands, anything else collapses.
    if (itemView.findViewById(R.id.container_filters_facets).getVisibility() == View.VISIBLE) {
      expandList();
    } else {
      collapseList();
    }
  }
}
