/*
 * Base binding of the empty-list view: subclasses find the add-resource button and the message
 * text and hand them to the constructor, and getEmptyText returns that same message view under a
 * second name.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ViewEmptyListsBinding extends ViewDataBinding {

  @NonNull public final AppCompatButton addResourceButton;

  @NonNull public final AppCompatTextView emptyMessage;

  protected ViewEmptyListsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addResourceButton, AppCompatTextView emptyMessage) {
    // _localFieldCount goes on to ViewDataBinding, which sizes its array of observed-field
    // listeners with it.
    super(_bindingComponent, _root, _localFieldCount);
    this.addResourceButton = addResourceButton;
    this.emptyMessage = emptyMessage;
  }

  /** The message text, as the favorites screen names it. */
  public AppCompatTextView getEmptyText() { return emptyMessage; }
}
