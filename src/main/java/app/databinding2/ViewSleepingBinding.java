/*
 * Base binding for the sleeping-view layout that NotificationBinding includes as its child
 * binding. It holds the message text and its LinearLayout container, which subclasses supply once
 * through the protected constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ViewSleepingBinding extends ViewDataBinding {

  @NonNull public final AppCompatTextView messageText;

  @NonNull public final LinearLayout sleepingLayout;



  protected ViewSleepingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout sleepingLayout, AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sleepingLayout = sleepingLayout;
    this.messageText = messageText;
  }
}
