/*
 * Binding for a progress dialog layout: a progress bar plus a message text that follows a
 * CustomProgressViewModel's message LiveData. inflate builds the view with no parent. When the
 * inflater's context is a LifecycleOwner, inflate gives the binding that lifecycle so LiveData
 * updates reach the text. Dirty bits record what changed: 0x1 for the message LiveData, 0x2 for
 * the view model, 0x4 for a full invalidation. executeBindings reads the message again whenever
 * any of these bits is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import es.velvitro.edutecarm.R;
import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel;

public class LayoutCustomProgressDialogBinding extends ViewDataBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the two views to slots 1 and 2 of the array from mapBindings; slot 0 is the root
   * LinearLayout.
   */
  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.progress, 1);
    sViewsWithIds.put(R.id.message_text, 2);
  }

  @NonNull public final ProgressBar progress;

  @NonNull public final AppCompatTextView messageText;

  /**
   * The layout's root view, kept so that its tag can be cleared in the constructor.
   */
  @NonNull private final LinearLayout mboundView0;

  @Nullable private CustomProgressViewModel mViewModel;

  // dirty flag
  private long mDirtyFlags = -1L;

  public LayoutCustomProgressDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, the progress bar and the message text. sIncludes is null, so no
    // included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutCustomProgressDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the message LiveData, which executeBindings registers as id 0.
    super(bindingComponent, root, 1);
    this.progress = (ProgressBar) bindings[1];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings read from the root, before setRootTag stores this binding
    // there.
    this.mboundView0.setTag(null);
    this.messageText = (AppCompatTextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  // The dialog's message follows the view model while the inflating activity lives.
  @NonNull
  public static LayoutCustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root is not attached anywhere and no parent's layout params
    // are applied.
    View root = inflater.inflate(R.layout.layout_custom_progress_dialog, null, false);
    LayoutCustomProgressDialogBinding binding = new LayoutCustomProgressDialogBinding(DataBindingUtil.getDefaultComponent(), root);
    // Without a LifecycleOwner context no owner is set, so the registered LiveData has no
    // lifecycle to observe under, and the text is written only when a rebind runs.
    if (inflater.getContext() instanceof LifecycleOwner) {
      binding.setLifecycleOwner((LifecycleOwner) inflater.getContext());
    }
    return binding;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the full-invalidation bit. It lies inside the 0x7 mask that executeBindings tests,
      // so the next pass always rewrites the message.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  public void setViewModel(@Nullable CustomProgressViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x2 marks that the view model was replaced. The message is then read from the new model's
      // LiveData.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    // This class does not override requestRebind, so super.requestRebind does the same as a plain
    // requestRebind call.
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Variable id 1 is the view model. Any other id returns false.
    if (1 == variableId) {
      setViewModel((CustomProgressViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a change from the message LiveData (local id 0, fieldId 0) sets bit 0x1 and asks for a
    // rebind. Other reports are ignored.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so bits set while this pass is running
      // trigger another pass and are not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Any of the three bits rebinds the message. For example, after a model swap the flags are
    // 0x2, 0x2 & 0x7 = 0x2, which is non-zero, so the text is refreshed.
    if ((dirtyFlags & 0x7L) != 0) {
      // A null model or null LiveData passes null. That stops observing slot 0 and clears the
      // message text.
      LiveData<String> message = mViewModel != null ? mViewModel.getMessage() : null;
      updateLiveDataRegistration(0, message);
      TextViewBindingAdapter.setText(messageText, message != null ? message.getValue() : null);
    }
  }
}
