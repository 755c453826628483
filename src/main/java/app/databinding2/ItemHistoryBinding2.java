/*
 * Binds one history list item's views to an ItemHistoryViewModel. Seven LiveData values and two
 * plain properties are pushed into text views, a button, a format icon and a cover image. A long
 * bit mask records what changed: bits 0x1 to 0x40 belong to the seven LiveData fields (local ids 0
 * to 6 in onFieldChange and updateLiveDataRegistration), 0x80 to a new view model and 0x100 to a
 * full invalidation. Change callbacks and setters only set bits and request a rebind.
 * executeBindings later takes and clears the mask under the object lock, re-reads only the sources
 * whose bits are set, and updates only the matching views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import velvitro.commons.binding.ViewBindingsKt;
import app.book.format.BookFormat;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.SelectableImageView;
import velvitro.reader_kotlin.ui.history.viewmodels.ItemHistoryViewModel;

/**
 * The view fields and the viewModel field written here come from HistoryItemBinding.
 */
public class ItemHistoryBinding2 extends HistoryItemBinding {

  /**
   * No other layouts are included in this item, so mapBindings has no included-layout slots to
   * fill.
   */
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views that no expression writes to onto slots 8 to 14 of the bindings array;
   * slots 0 to 7 are the views whose tags the constructor clears.
   */
  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.containerItems, 8);
    sViewsWithIds.put(R.id.linearRating, 9);
    sViewsWithIds.put(R.id.history_label_rating, 10);
    sViewsWithIds.put(R.id.history_rating, 11);
    sViewsWithIds.put(R.id.history_label_status, 12);
    sViewsWithIds.put(R.id.history_label_request, 13);
    sViewsWithIds.put(R.id.delete_history, 14);
  }

  // dirty flag
  private long mDirtyFlags = -1L;

  /**
   * Finds all views under root in one walk and hands the array to the private constructor; the
   * size 15 must cover the highest slot, 14.
   */
  public ItemHistoryBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ItemHistoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 7 passed up is the number of observer slots and must exceed the highest id, 6, used in
    // updateLiveDataRegistration. Each cast must match the view type at that slot, or construction
    // throws ClassCastException.
    super(bindingComponent, root, 7
        , (ButtonView) bindings[7]
        , (ConstraintLayout) bindings[8]
        , (ConstraintLayout) bindings[0]
        , (AppCompatImageView) bindings[14]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[6]
        , (AppCompatImageView) bindings[2]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[13]
        , (AppCompatTextView) bindings[12]
        , (RatingBar) bindings[11]
        , (AppCompatTextView) bindings[5]
        , (SelectableImageView) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (LinearLayout) bindings[9]
        );
    // Clears the tags of the eight views this binding writes to, the slots 0 to 7 that have no
    // entry in sViewsWithIds.
    this.button.setTag(null);
    this.itemContainer.setTag(null);
    this.authorText.setTag(null);
    this.endTimeText.setTag(null);
    this.formatIcon.setTag(null);
    this.startTimeText.setTag(null);
    this.coverImage.setTag(null);
    this.titleText.setTag(null);
    // Ties root to this binding so the binding can later be looked up from the view.
    setRootTag(root);
    // Sets the full-invalidation bit so the first pass writes every view, with null and default
    // values until a view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
          // 0x100 is in every mask tested by executeBindings, so all views are rewritten;
          // assigning rather than ORing loses nothing because every other bit is covered by it.
          mDirtyFlags = 0x100L;
    }
    // Schedules executeBindings instead of running it now, so several invalidations in a row
    // collapse into one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Also true right after construction, because mDirtyFlags starts at -1 with all bits set,
      // and stays true until a pass clears the mask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
      // Variable id 1 is the only variable. Any other id returns false so the caller can tell it
      // was not accepted, and a value of another type throws ClassCastException at the cast.
      if (1 == variableId) {
          setViewModel((ItemHistoryViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, so case n must match the
    // LiveData registered as slot n: 0 start time, 1 button visibility, 2 button enable, 3 button
    // status, 4 end time, 5 author, 6 title.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelStartTime((LiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelButtonVisibility((LiveData<Integer>) object, fieldId);
      case 2 :
        return onChangeViewModelButtonEnable((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelButtonStatus((LiveData<Integer>) object, fieldId);
      case 4 :
        return onChangeViewModelEndTime((LiveData<String>) object, fieldId);
      case 5 :
        return onChangeViewModelAuthor((LiveData<String>) object, fieldId);
      case 6 :
        return onChangeViewModelTitle((LiveData<String>) object, fieldId);
    }
    // Unknown slots report no change, so nothing is rebound.
    return false;
  }
  private boolean onChangeViewModelStartTime(LiveData<String> viewModelStartTime, int fieldId) {
    // Only fieldId 0, the whole-value change a LiveData sends, sets a bit. Returning true tells
    // the caller this binding now has work to do; each handler below does the same for its own
    // bit.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelButtonVisibility(LiveData<Integer> viewModelButtonVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelButtonEnable(LiveData<Boolean> viewModelButtonEnable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelButtonStatus(LiveData<Integer> viewModelButtonStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEndTime(LiveData<String> viewModelEndTime, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAuthor(LiveData<String> viewModelAuthor, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(LiveData<String> viewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ItemHistoryViewModel viewModel) {
    // Stored before the bit is set, so the pass that the bit triggers reads the new model.
    this.viewModel = viewModel;
    synchronized (this) {
          // 0x80 is in every mask of executeBindings, so a new model re-reads all nine sources and
          // moves all seven observers onto the new model's LiveData objects.
          mDirtyFlags |= 0x80L;
    }
    // Id 1 matches the variable id in setVariable.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The snapshot and clear happen together under the lock, so a change arriving while views are
    // written sets fresh bits and gets its own pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Defaults for sources not re-read in this pass; safeUnbox below turns a null Integer into 0
    // and a null Boolean into false.
    int androidxDatabindingViewDataBindingSafeUnboxViewModelButtonVisibility = 0;
    // Read once so every branch uses the same model for the whole pass.
    ItemHistoryViewModel viewModel = this.viewModel;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelButtonStatus = 0;
    String viewModelStartTime = null;
    String viewModelEndTimeGet = null;
    String viewModelAuthorGet = null;
    String viewModelTitleGet = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelButtonEnable = false;
    BookFormat viewModelIconFormat = null;
    Object viewModelCover = null;

    // 0x1ff is the union of all nine bits, so when none is set nothing is read.
    if ((dirtyFlags & 0x1ffL) != 0) {
      // 0x181 is full invalidation, new model and start time. For example, a change to the title
      // alone (0x40) skips this block and leaves the start time text untouched.
      if ((dirtyFlags & 0x181L) != 0) {
        LiveData<String> viewModelStartTime1 = null;
        if (viewModel != null) {
          // read viewModel.startTime
          viewModelStartTime1 = viewModel.getStartTime();
        }
        // Moves observer slot 0 onto the current LiveData, dropping the one from a previous model;
        // with a null model the slot ends up unobserved.
        updateLiveDataRegistration(0, viewModelStartTime1);
        // The LiveData may hold no value yet, in which case setText later receives null.
        if (viewModelStartTime1 != null) {
          viewModelStartTime = viewModelStartTime1.getValue();
        }
      }
      if ((dirtyFlags & 0x182L) != 0) {
        LiveData<Integer> viewModelButtonVisibility = null;
        Integer viewModelButtonVisibilityGet = null;
        if (viewModel != null) {
          // read viewModel.buttonVisibility
          viewModelButtonVisibility = viewModel.getButtonVisibility();
        }
        updateLiveDataRegistration(1, viewModelButtonVisibility);
        if (viewModelButtonVisibility != null) {
          viewModelButtonVisibilityGet = viewModelButtonVisibility.getValue();
        }
        // Example: a null model or an empty LiveData gives 0, which setVisibility takes as
        // View.VISIBLE.
        androidxDatabindingViewDataBindingSafeUnboxViewModelButtonVisibility = ViewDataBinding.safeUnbox(viewModelButtonVisibilityGet);
      }
      // Cover and icon format are plain getters, not LiveData, so only a new model or a full
      // invalidation refreshes them, never a LiveData change.
      if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
        // read viewModel.cover
        viewModelCover = viewModel.getCover();
        // read viewModel.iconFormat
        viewModelIconFormat = viewModel.getIconFormat();
      }
      if ((dirtyFlags & 0x184L) != 0) {
        LiveData<Boolean> viewModelButtonEnable = null;
        Boolean viewModelButtonEnableGet = null;
        if (viewModel != null) {
          // read viewModel.buttonEnable
          viewModelButtonEnable = viewModel.getButtonEnable();
        }
        updateLiveDataRegistration(2, viewModelButtonEnable);
        if (viewModelButtonEnable != null) {
          viewModelButtonEnableGet = viewModelButtonEnable.getValue();
        }
        // A null value becomes false, so the button stays disabled until the model supplies true.
        androidxDatabindingViewDataBindingSafeUnboxViewModelButtonEnable = ViewDataBinding.safeUnbox(viewModelButtonEnableGet);
      }
      if ((dirtyFlags & 0x188L) != 0) {
        LiveData<Integer> viewModelButtonStatus = null;
        Integer viewModelButtonStatusGet = null;
        if (viewModel != null) {
          // read viewModel.buttonStatus
          viewModelButtonStatus = viewModel.getButtonStatus();
        }
        updateLiveDataRegistration(3, viewModelButtonStatus);
        if (viewModelButtonStatus != null) {
          viewModelButtonStatusGet = viewModelButtonStatus.getValue();
        }
        // A null status becomes 0 before it reaches setTypeButton.
        androidxDatabindingViewDataBindingSafeUnboxViewModelButtonStatus = ViewDataBinding.safeUnbox(viewModelButtonStatusGet);
      }
      if ((dirtyFlags & 0x190L) != 0) {
        LiveData<String> viewModelEndTime = null;
        if (viewModel != null) {
          // read viewModel.endTime
          viewModelEndTime = viewModel.getEndTime();
        }
        updateLiveDataRegistration(4, viewModelEndTime);
        if (viewModelEndTime != null) {
          viewModelEndTimeGet = viewModelEndTime.getValue();
        }
      }
      if ((dirtyFlags & 0x1a0L) != 0) {
        LiveData<String> viewModelAuthor = null;
        if (viewModel != null) {
          // read viewModel.author
          viewModelAuthor = viewModel.getAuthor();
        }
        updateLiveDataRegistration(5, viewModelAuthor);
        if (viewModelAuthor != null) {
          viewModelAuthorGet = viewModelAuthor.getValue();
        }
      }
      if ((dirtyFlags & 0x1c0L) != 0) {
        LiveData<String> viewModelTitle = null;
        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
        updateLiveDataRegistration(6, viewModelTitle);
        if (viewModelTitle != null) {
          viewModelTitleGet = viewModelTitle.getValue();
        }
      }
  }
  // Views are written in a second phase with the same masks as the reads above, so a view is
  // touched only when its source was re-read in this pass.
  if ((dirtyFlags & 0x184L) != 0) {
    this.button.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelButtonEnable);
  }
  if ((dirtyFlags & 0x182L) != 0) {
    this.button.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelButtonVisibility);
  }
  if ((dirtyFlags & 0x188L) != 0) {
    this.button.setTypeButton(androidxDatabindingViewDataBindingSafeUnboxViewModelButtonStatus);
  }
  if ((dirtyFlags & 0x1a0L) != 0) {
    TextViewBindingAdapter.setText(this.authorText, viewModelAuthorGet);
  }
  if ((dirtyFlags & 0x190L) != 0) {
    TextViewBindingAdapter.setText(this.endTimeText, viewModelEndTimeGet);
  }
  if ((dirtyFlags & 0x180L) != 0) {
    // With a null model both helpers receive null.
    ViewBindingsKt.bindIcon(this.formatIcon, viewModelIconFormat);
    ViewBindingsKt.bindSelectableImage(this.coverImage, viewModelCover);
  }
  if ((dirtyFlags & 0x181L) != 0) {
    TextViewBindingAdapter.setText(this.startTimeText, viewModelStartTime);
  }
  if ((dirtyFlags & 0x1c0L) != 0) {
    TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
  }
  }
}
