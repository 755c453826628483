/*
 * Binding for the fragment_settings_bookshelves layout, giving typed fields for its views. It
 * holds the wifiSwitch switch and three rows (containerAlwaysDownload, containerSizeDownload,
 * containerNeverDownload), each a LinearLayout with its checkbox. The size row also has
 * labelSizeDownload and sizeSpinner. The inflate methods build the binding from the layout, and
 * the constructor only stores the views it is given.
 */
package app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class FragmentSettingsBookshelvesBinding extends ViewDataBinding {

  @NonNull public final AppCompatCheckBox checkAlwaysDownload;

  @NonNull public final AppCompatCheckBox checkNeverDownload;

  @NonNull public final AppCompatCheckBox checkSelectSizeDownload;

  @NonNull public final LinearLayout containerAlwaysDownload;

  @NonNull public final LinearLayout containerNeverDownload;

  @NonNull public final LinearLayout containerSizeDownload;

  @NonNull public final AppCompatTextView labelSizeDownload;

  @NonNull public final AppCompatSpinner sizeSpinner;

  @NonNull public final SwitchCompat wifiSwitch;

  /**
   * Parameters come in a different order from the field declarations. Each is stored in the field
   * of its own name, so callers must pass views in parameter order, starting with wifiSwitch.
   */
  protected FragmentSettingsBookshelvesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat wifiSwitch,
      LinearLayout containerAlwaysDownload,
      AppCompatCheckBox checkAlwaysDownload,
      LinearLayout containerSizeDownload,
      AppCompatCheckBox checkSelectSizeDownload,
      AppCompatTextView labelSizeDownload,
      AppCompatSpinner sizeSpinner,
      LinearLayout containerNeverDownload,
      AppCompatCheckBox checkNeverDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wifiSwitch = wifiSwitch;
    this.containerAlwaysDownload = containerAlwaysDownload;
    this.checkAlwaysDownload = checkAlwaysDownload;
    this.containerSizeDownload = containerSizeDownload;
    this.checkSelectSizeDownload = checkSelectSizeDownload;
    this.labelSizeDownload = labelSizeDownload;
    this.sizeSpinner = sizeSpinner;
    this.containerNeverDownload = containerNeverDownload;
    this.checkNeverDownload = checkNeverDownload;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated view is added to
   * root; with false, root only supplies layout params.
   */
  @NonNull
  public static FragmentSettingsBookshelvesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit binding component, which may be null. The
   * three-argument inflate passes the default component here.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingsBookshelvesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_bookshelves, root, attachToRoot, component);
  }
}
