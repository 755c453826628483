/*
 * Abstract base for a history list row. It stores the row's fifteen views and a nullable view
 * model, exposes three of the views again under other getter names, and leaves setViewModel to the
 * concrete subclass. inflate builds it from item_history through the data binding mapper.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.SelectableImageView;
import velvitro.reader_kotlin.ui.history.viewmodels.ItemHistoryViewModel;

public abstract class HistoryItemBinding extends ViewDataBinding {

  @NonNull public final ButtonView button;

  @NonNull public final ConstraintLayout containerItems;

  @NonNull public final ConstraintLayout itemContainer;

  @NonNull public final AppCompatImageView deleteHistory;

  @NonNull public final AppCompatTextView authorText;

  @NonNull public final AppCompatTextView endTimeText;

  @NonNull public final AppCompatImageView formatIcon;

  @NonNull public final AppCompatTextView historyLabelRating;

  @NonNull public final AppCompatTextView historyLabelRequest;

  @NonNull public final AppCompatTextView historyLabelStatus;

  @NonNull public final RatingBar historyRating;

  @NonNull public final AppCompatTextView startTimeText;

  @NonNull public final SelectableImageView coverImage;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final LinearLayout linearRating;

  /**
   * Null until a subclass's setViewModel stores one; getViewModel returns it as is.
   */
  @Nullable protected ItemHistoryViewModel viewModel;

  /**
   * Several parameters share a type: two ConstraintLayouts, seven AppCompatTextViews and two
   * AppCompatImageViews. Arguments passed in the wrong order still compile but wire the wrong
   * views, so subclasses must keep this order.
   */
  protected HistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView button, ConstraintLayout containerItems, ConstraintLayout itemContainer,
      AppCompatImageView deleteHistory, AppCompatTextView authorText, AppCompatTextView endTimeText,
      AppCompatImageView formatIcon, AppCompatTextView historyLabelRating, AppCompatTextView historyLabelRequest,
      AppCompatTextView historyLabelStatus, RatingBar historyRating, AppCompatTextView startTimeText,
      SelectableImageView coverImage, AppCompatTextView titleText, LinearLayout linearRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.containerItems = containerItems;
    this.itemContainer = itemContainer;
    this.deleteHistory = deleteHistory;
    this.authorText = authorText;
    this.endTimeText = endTimeText;
    this.formatIcon = formatIcon;
    this.historyLabelRating = historyLabelRating;
    this.historyLabelRequest = historyLabelRequest;
    this.historyLabelStatus = historyLabelStatus;
    this.historyRating = historyRating;
    this.startTimeText = startTimeText;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.linearRating = linearRating;
  }

  // The row's cover, which shows whether the row is picked
  @NonNull
  public SelectableImageView getIvRecordIconSelect() {
    // Returns the same instance as the public coverImage field, so either name can be used.
    return coverImage;
  }

  // The borrow / reserve button
  @NonNull
  public ButtonView getBtActionRecord() {
    // Same instance as the button field.
    return button;
  }

  // Title, author and dates
  @NonNull
  public ConstraintLayout getClInfoRecord() {
    // Same instance as containerItems, not itemContainer, though both are ConstraintLayouts.
    return containerItems;
  }

  /**
   * Concrete rows decide how a new view model is stored and rebound.
   */
  public abstract void setViewModel(@Nullable ItemHistoryViewModel viewModel);

  @Nullable
  public ItemHistoryViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The parent is used only for layout parameters unless attachToRoot is true. The returned object
   * is the mapper's concrete subclass.
   */
  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_history, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
