/*
 * Declares the typed views and the view model holder for the fragment_notification layout, with
 * its inflate entry points. Subclasses supply the views through the protected constructor and
 * implement setViewModel. NotificationBinding in this package is one such subclass: it drives
 * sleepingView as a contained child binding and feeds recyclerView its adapter.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel;

public abstract class NotificationFragmentBinding extends ViewDataBinding {

  @NonNull public final NotTouchableLoadingView loadingView;

  /**
   * This is the included layout's own binding, not a plain view, so its lifecycle owner and
   * pending bindings are driven by the subclass.
   */
  @NonNull public final ViewSleepingBinding sleepingView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SelectableCircle selectableCircle;

  @NonNull public final LinearLayout selectedAll;

  protected NotificationViewModel viewModel;

  protected NotificationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NotTouchableLoadingView loadingView, ViewSleepingBinding sleepingView,
      RecyclerView recyclerView, SelectableCircle selectableCircle,
      SelectableCircle selectableNotification, LinearLayout selectedAll, View viewSeparateMonth) {
    // The base constructor runs first; the final fields below are assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.sleepingView = sleepingView;
    this.recyclerView = recyclerView;
    this.selectableCircle = selectableCircle;
    this.selectedAll = selectedAll;
  }

  public abstract void setViewModel(@Nullable NotificationViewModel viewModel);

  @Nullable
  public NotificationViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Same as the four-argument overload, but with DataBindingUtil's default component.
   */
  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for R.layout.fragment_notification, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
  }
}
