/*
 * Data-binding class for fragment_settings_holds, exposing the opacity row and the
 * auto-accept-holds switch. The three-argument inflate passes the default binding component to the
 * four-argument one, which inflates the layout and returns the binding.
 */
package app.data.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class SettingsHoldsBinding extends ViewDataBinding {

  @NonNull public final LinearLayout llViewOpacity;

  @NonNull public final SwitchCompat switchAutoAcceptHolds;

  /**
   * Both views come from the inflated layout and are marked non-null, so callers use them without
   * checks.
   */
  protected SettingsHoldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llViewOpacity,
      SwitchCompat switchAutoAcceptHolds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llViewOpacity = llViewOpacity;
    this.switchAutoAcceptHolds = switchAutoAcceptHolds;
  }

  @NonNull
  public static SettingsHoldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component selects the DataBindingComponent used for binding adapters; null is accepted.
   */
  @NonNull
  @Deprecated
  public static SettingsHoldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_holds, root, attachToRoot, component);
  }
}
