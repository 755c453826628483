/*
 * Abstract binding for the fragment_main_item layout. It exposes three FrameLayouts: an error
 * container and the main and secondary content frames. It keeps only view references and binds no
 * data. inflate hands the work to the data-binding framework, which returns the concrete binding
 * registered for the layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;

public abstract class MainBinding extends ViewDataBinding {

  @NonNull public final FrameLayout containerErrorView;

  @NonNull public final FrameLayout mainFramelayout;

  @NonNull public final FrameLayout secondaryFramelayout;

  /**
   * _localFieldCount goes to the base class to set the size of its observed-field table. The three
   * frames arrive already resolved.
   */
  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerErrorView, FrameLayout mainFramelayout, FrameLayout secondaryFramelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerErrorView = containerErrorView;
    this.mainFramelayout = mainFramelayout;
    this.secondaryFramelayout = secondaryFramelayout;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the framework's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null and is passed straight to inflateInternal. attachToRoot decides
    // whether the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_item, root, attachToRoot, component);
  }
}
