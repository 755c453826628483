/*
 * Binds the language settings screen, with a message text and a RecyclerView under a
 * ConstraintLayout root, and accepts a LanguageViewModel as variable 1. setViewModel stores the
 * model, but no binding pass reads it. executeBindings only clears the dirty mask, so the model
 * never reaches a view through this class.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;

import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel;

public class SettingsLanguageBinding extends app.core.databinding.ActivityLanguageBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 1 is the message and slot 2 the list; slot 0 is the root, which gives the size 3 used by
   * mapBindings.
   */
  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.settings_language_message, 1);
    sViewsWithIds.put(R.id.recycler_settings_language, 2);
  }

  // views
  @NonNull private final ConstraintLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;
  public SettingsLanguageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SettingsLanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
          // 0x2 is the full-invalidation bit; the next executeBindings clears it without writing
          // views.
          mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
      // Other ids return false; a value that is not a LanguageViewModel throws ClassCastException
      // at the cast.
      if (1 == variableId) {
          setViewModel((LanguageViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void setViewModel(@Nullable LanguageViewModel viewModel) {
    // Only stores the model: no dirty bit is set and no rebind is requested.
    this.viewModel = viewModel;
  }

}
