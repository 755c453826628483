/*
 * Declares the typed views and the view model holder for the item_hold layout, together with the
 * inflate entry points that build its binding. A concrete subclass fills the final view fields
 * through the protected constructor and decides in setViewModel how the model reaches the views.
 * inflate delegates to ViewDataBinding.inflateInternal with R.layout.item_hold, and getViewModel
 * returns whatever the subclass last stored in viewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import velvitro.reader_kotlin.ui.holds.viewmodels.ItemHoldViewModel;

public abstract class ItemHoldBinding extends ViewDataBinding {

  @NonNull public final ButtonView actionButton;

  @NonNull public final AppCompatImageView coverImage;

  @NonNull public final AppCompatImageView statusIcon;

  @NonNull public final AppCompatTextView footerText;

  @NonNull public final AppCompatTextView dateText;

  @NonNull public final ConstraintLayout itemLayout;

  @NonNull public final SelectableImageView thumbnail;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final AppCompatImageView typeIcon;

  @NonNull public final AppCompatTextView labelText;

  @NonNull public final AppCompatTextView authorText;

  @NonNull public final AppCompatTextView timeText;

  protected ItemHoldViewModel viewModel;

  /**
   * The view fields are final, so they are assigned only here, after the base constructor records
   * the root and the field count.
   */
  protected ItemHoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemLayout, AppCompatTextView titleText, AppCompatTextView authorText,
      AppCompatImageView coverImage, AppCompatImageView typeIcon, AppCompatImageView statusIcon,
      AppCompatTextView captionText1, AppCompatTextView captionText2, AppCompatTextView captionText3,
      AppCompatTextView captionText4, AppCompatTextView footerText, AppCompatTextView dateText,
      ButtonView actionButton, AppCompatTextView labelText, SelectableImageView thumbnail,
      AppCompatTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.authorText = authorText;
    this.coverImage = coverImage;
    this.typeIcon = typeIcon;
    this.statusIcon = statusIcon;
    this.footerText = footerText;
    this.dateText = dateText;
    this.actionButton = actionButton;
    this.labelText = labelText;
    this.thumbnail = thumbnail;
    this.timeText = timeText;
  }

  /**
   * Abstract, so how and when a new model is bound depends on the subclass.
   */
  public abstract void setViewModel(@Nullable ItemHoldViewModel viewModel);

  /**
   * Null until a subclass stores a model.
   */
  @Nullable
  public ItemHoldViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Passes DataBindingUtil's default component, which is null unless the app has set one.
   */
  @NonNull
  public static ItemHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with a null root no parent layout
    // params can be applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_hold, root, attachToRoot, component);
  }
}
