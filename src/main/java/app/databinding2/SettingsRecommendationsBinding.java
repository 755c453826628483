/*
 * Declares the views kept for the fragment_settings_recommendations layout, a switch and a loading
 * view, together with the inflate entry points that build its binding. There is no view model
 * field, so subclasses only supply the views through the protected constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public abstract class SettingsRecommendationsBinding extends ViewDataBinding {

  @NonNull public final SwitchCompat autoSwitch;

  @NonNull public final NotTouchableLoadingView loadingView;



  /**
   * Both fields are final and set only here, after the base constructor records the root.
   */
  protected SettingsRecommendationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NotTouchableLoadingView loadingView, AppCompatTextView title, SwitchCompat autoSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.autoSwitch = autoSwitch;
  }

  @NonNull
  public static SettingsRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated root to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_recommendations, root, attachToRoot, component);
  }
}
