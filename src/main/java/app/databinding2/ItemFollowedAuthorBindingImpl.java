/*
 * Binds a followed-author list item's view model to a card background colour, a background image
 * and a name text, and refreshes only what changed. Three LiveData observer slots, the view model
 * reference and a full refresh each own one bit of mDirtyFlags. Change callbacks and setViewModel
 * set bits and request a rebind, and executeBindings consumes those bits. Two mapped views, the
 * inner layout and the selection circle, get no bindings here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;

import velvitro.commons.binding.ViewBindingsKt;

public class ItemFollowedAuthorBindingImpl extends ItemFollowedAuthorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These two views are found by id at indices 3 and 4 and receive no bindings below;
        // indices 0 to 2 are the bound views.
        sViewsWithIds.put(R.id.clMain, 3);
        sViewsWithIds.put(R.id.ivSelected, 4);
    }

    public ItemFollowedAuthorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFollowedAuthorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (velvitro.reader.utils.widgets.SelectableCircle) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Tags are cleared only on the three views that executeBindings updates.
        this.cardView.setTag(null);
        this.backgroundView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask of executeBindings (0x1f, 0x19, 0x1a and 0x1c), so
                // this forces all three views to refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes all three LiveData be fetched again from the new model. With a null
            // model, each slot is registered with null and the views receive null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 belongs to this layout; any other id returns false.
        if (1 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the background image, 1 the card colour and 2 the name, the same numbers that
        // executeBindings registers.
        switch (localFieldId) {
            case 0 :
                return onChangeModelBackground((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelColorBackground((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelBackground(androidx.lifecycle.LiveData<java.lang.Integer> ModelBackground, int fieldId) {
        // Marks bit 0x1 for the image and returns true to report the change; the view itself is
        // updated later in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelColorBackground(androidx.lifecycle.LiveData<java.lang.Integer> ModelColorBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(androidx.lifecycle.LiveData<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps changes that arrive during the
            // pass for the next one.
            mDirtyFlags = 0;
        }
        java.lang.Integer modelBackgroundGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelBackground = null;
        java.lang.String modelNameGet = null;
        velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel viewModel = this.viewModel;
        java.lang.Integer modelColorBackgroundGet = null;
        androidx.lifecycle.LiveData<java.lang.String> modelName = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelColorBackground = null;

        // 0x1f is every bit. Each section below adds the model bit 0x8 and the full refresh bit
        // 0x10 to one LiveData bit. Example: a name change sets 0x4, so only the 0x1c read and the
        // name text run.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.background
                        modelBackground = viewModel.getBackground();
                    }
                    // Points slot 0 at the current model's LiveData, or at null when there is no
                    // model.
                    updateLiveDataRegistration(0, modelBackground);


                if (modelBackground != null) {
                    // read viewModel.background.get()
                    modelBackgroundGet = modelBackground.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.colorBackground
                        modelColorBackground = viewModel.getColorBackground();
                    }
                    updateLiveDataRegistration(1, modelColorBackground);


                if (modelColorBackground != null) {
                    // read viewModel.colorBackground.get()
                    modelColorBackgroundGet = modelColorBackground.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        modelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(2, modelName);


                if (modelName != null) {
                    // read viewModel.name.get()
                    modelNameGet = modelName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Unlike the other two views, the card adapter is handed the LiveData itself rather
            // than its current value.
            ViewBindingsKt.bindCardBackground(this.cardView, modelColorBackground);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Receives the raw Integer, which is null when there is no model or no value yet.
            ViewBindingsKt.bindImageResource(this.backgroundView, modelBackgroundGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, modelNameGet);
        }
    }
    // one bit per observed LiveData, one for the view model and one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
