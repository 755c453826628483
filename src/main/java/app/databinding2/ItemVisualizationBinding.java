/*
 * Binds a visualization row. An ItemViewModel's title, author and date LiveData go into three text
 * views, and its thumbnail goes into a SelectableImageView. Views are found once by id through
 * viewsWithIds. setViewModel, invalidateAll and observed LiveData changes set dirtyFlags and
 * request a rebind. executeBindings clears the flag, registers the three LiveData again under
 * local ids 0 to 2, and copies their current values into the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.edutecarm.R;
import velvitro.reader.utils.widgets.SelectableImageView;
import velvitro.reader_kotlin.ui.visualizations.viewmodels.ItemViewModel;

public class ItemVisualizationBinding extends ViewDataBinding {
    /**
     * Each value is a view's index in the array that mapBindings returns. Slot 0 is the root,
     * which this class does not keep.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.thumbnail, 1);
        viewsWithIds.put(R.id.title_text, 2);
        viewsWithIds.put(R.id.author_text, 3);
        viewsWithIds.put(R.id.date_text, 4);
    }

    public final SelectableImageView thumbnail;
    public final AppCompatTextView titleText;
    public final AppCompatTextView authorText;
    public final AppCompatTextView dateText;
    protected ItemViewModel viewModel;
    /**
     * Non-zero means a rebind is pending. -1 holds that state until the constructor's
     * invalidateAll, and after that only bit 1 is used.
     */
    private long dirtyFlags = -1L;

    public ItemVisualizationBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    private ItemVisualizationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots that executeBindings registers (ids 0, 1 and 2).
        super(bindingComponent, root, 3);
        thumbnail = (SelectableImageView) bindings[1];
        titleText = (AppCompatTextView) bindings[2];
        authorText = (AppCompatTextView) bindings[3];
        dateText = (AppCompatTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemVisualizationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_visualization, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(ItemViewModel viewModel) {
        this.viewModel = viewModel;
        // Set under the lock that executeBindings uses to read and clear the flag, so a change
        // made during a pass still causes another one.
        synchronized (this) { dirtyFlags |= 1L; }
        notifyPropertyChanged(1);
        requestRebind();
    }

    public ItemViewModel getViewModel() { return viewModel; }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1, the view model, is accepted. Any other id returns false.
        if (variableId != 1) return false;
        setViewModel((ItemViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from any of the three registered LiveData dirties the whole row. Returning true
        // makes the base class schedule the rebind.
        if (fieldId != 0) return false;
        synchronized (this) { dirtyFlags |= 1L; }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) return;
            dirtyFlags = 0;
        }
        // With no model the views keep their old text and the earlier LiveData registrations stay
        // in place, because no updateLiveDataRegistration call is reached.
        if (viewModel == null) return;
        LiveData<String> title = viewModel.getTitle();
        LiveData<String> author = viewModel.getAuthor();
        LiveData<String> date = viewModel.getDate();
        // Registering each slot replaces any LiveData observed there for an earlier model, so a
        // row given a new model stops following the old one.
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, author);
        updateLiveDataRegistration(2, date);
        // Values are read after registration. A LiveData that holds no value yet gives null, which
        // shows as empty text until its change arrives.
        titleText.setText(title.getValue());
        authorText.setText(author.getValue());
        dateText.setText(date.getValue());
        Object cover = viewModel.getThumbnail();
        // An Integer is treated as a drawable resource and a String as an image reference.
        // Anything else, including null, leaves the thumbnail unchanged.
        if (cover instanceof Integer) thumbnail.setSelectableImageResource((Integer) cover);
        else if (cover instanceof String) thumbnail.setSelectableImage((String) cover);
    }
}
