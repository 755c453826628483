/*
 * Binds the edit-list screen. The constructor finds the views by id and wires the cover, cancel
 * and save buttons to the view model. A dirty flag guarded by the binding's own lock decides
 * whether executeBindings runs. executeBindings copies the list name and description only into
 * fields that are empty, and binds the cover image, the change-cover button's visibility and the
 * public switch.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import es.velvitro.edutecarm.R;
import velvitro.commons.binding.ViewBindingsKt;
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel;

public class ActivityEditUserListBinding extends ViewDataBinding {
    public final AppBarLayout appbarLayout;
    public final Toolbar toolbar;
    public final NestedScrollView scrollView;
    public final AppCompatImageView coverImage;
    public final AppCompatButton changeCoverButton;
    public final AppCompatEditText listName;
    public final AppCompatEditText listDescription;
    public final SwitchCompat publicSwitch;
    public final ProgressBar progressBar;
    protected EditUserListViewModel viewModel;
    /**
     * Starts true so the first executeBindings runs.
     */
    private boolean dirty = true;

    public ActivityEditUserListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        appbarLayout = root.findViewById(R.id.appbar_layout);
        toolbar = root.findViewById(R.id.toolbar);
        scrollView = root.findViewById(R.id.scroll_view);
        coverImage = root.findViewById(R.id.cover_image);
        changeCoverButton = root.findViewById(R.id.change_cover_button);
        listName = root.findViewById(R.id.list_name);
        listDescription = root.findViewById(R.id.list_description);
        publicSwitch = root.findViewById(R.id.public_switch);
        progressBar = root.findViewById(R.id.progress_bar);
        // Each listener reads viewModel at click time, so a model set later is picked up, and
        // clicks before that do nothing.
        changeCoverButton.setOnClickListener(v -> { if (viewModel != null) viewModel.onClickSelectCover(); });
        root.findViewById(R.id.cancel_button).setOnClickListener(v -> { if (viewModel != null) viewModel.onClickCancel(); });
        root.findViewById(R.id.save_button).setOnClickListener(v -> {
            // Save passes the fields' text and the switch state as they are at the moment of the
            // click.
            if (viewModel != null) viewModel.onClickSaveList(String.valueOf(listName.getText()),
                    String.valueOf(listDescription.getText()), publicSwitch.isChecked());
        });
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityEditUserListBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, using the default binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_user_list, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(EditUserListViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public EditUserListViewModel getViewModel() { return viewModel; }

    /**
     * The flag is set under the same lock that executeBindings uses to read it.
     */
    @Override public void invalidateAll() { synchronized (this) { dirty = true; } requestRebind(); }

    @Override public boolean hasPendingBindings() { synchronized (this) { return dirty; } }

    @Override public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        setViewModel((EditUserListViewModel) variable);
        return true;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override protected void executeBindings() {
        // The check and reset happen in one step under the lock, so two rebinds cannot both run
        // one change. An invalidate during binding sets the flag again and causes one more pass.
        synchronized (this) { if (!dirty) return; dirty = false; }
        EditUserListViewModel vm = viewModel;
        // With no model, nothing is bound, but the flag is already cleared; setViewModel sets it
        // again later.
        if (vm == null) return;
        // Text the user typed is kept. If the name field holds "Mine", a rebind leaves it alone,
        // and only an empty field gets the model's value.
        if (String.valueOf(listName.getText()).isEmpty()) listName.setText(vm.getListName());
        if (String.valueOf(listDescription.getText()).isEmpty()) listDescription.setText(vm.getListDescription());
        ViewBindingsKt.bindImageUrl(coverImage, vm.getCoverUrl(), null, null, null, null, null, null);
        ViewBindingsKt.bindVisibility(changeCoverButton, vm.getChangeCoverVisibility());
        ViewBindingsKt.bindChecked(publicSwitch, vm.getMutableListPublic());
    }
}
