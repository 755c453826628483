/*
 * Abstract base for the notification detail layout. It holds the title, date and description text
 * views. inflate builds the binding for layout fragment_notification_info through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class FragmentNotificationInfoBinding extends ViewDataBinding {

  @NonNull public final AppCompatTextView textDate;

  @NonNull public final AppCompatTextView textDescription;

  @NonNull public final AppCompatTextView textTitle;

  /**
   * The parameter order is title, date, description, which differs from the field order.
   * Subclasses must pass views in this order.
   */
  protected FragmentNotificationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textTitle,
      AppCompatTextView textDate,
      AppCompatTextView textDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.textDate = textDate;
    this.textDescription = textDescription;
  }

  @NonNull
  public static FragmentNotificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component stored in DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null; it is passed to inflateInternal unchanged.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification_info, root, attachToRoot, component);
  }
}
