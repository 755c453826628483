/*
 * Binds a followed-user-lists fragment layout to its view model. The constructor finds two
 * recyclers, an authors button and a loading view by id, and binds two included empty layouts to
 * their own bindings. A dirty flag guarded by this object's lock tracks whether a bind is owed;
 * setViewModel and invalidateAll set it and schedule a rebind. executeBindings sets both adapters,
 * the button action and the authors-related visibility from the model.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;
import velvitro.commons.binding.ViewBindingsKt;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel;

public class FragmentFollowedUserListsBinding extends ViewDataBinding {
    public final RecyclerView listsRecycler;
    public final RecyclerView authorsRecycler;
    public final View authorsButton;
    public final ViewEmptyListsBinding emptyListsLayout;
    public final ViewEmptyListsBinding emptyAuthorsLayout;
    public final NotTouchableLoadingView loadingView;
    protected FollowedUserListsViewModel viewModel;
    /**
     * True from construction, so the first scheduled pass binds whatever model is present.
     */
    private boolean dirty = true;

    public FragmentFollowedUserListsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        listsRecycler = root.findViewById(R.id.lists_recycler);
        authorsRecycler = root.findViewById(R.id.authors_recycler);
        authorsButton = root.findViewById(R.id.authors_button);
        // Each included layout gets its own binding. The authors one must be non-null, because
        // executeBindings calls getRoot on it without a check.
        emptyListsLayout = DataBindingUtil.bind(root.findViewById(R.id.empty_lists_layout));
        emptyAuthorsLayout = DataBindingUtil.bind(root.findViewById(R.id.empty_authors_layout));
        loadingView = root.findViewById(R.id.loading_view);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentFollowedUserListsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_followed_user_lists, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(FollowedUserListsViewModel viewModel) {
        this.viewModel = viewModel;
        // Reuses invalidateAll, so the new model is applied on the next pass; no property-change
        // event is sent.
        invalidateAll();
    }

    public FollowedUserListsViewModel getViewModel() { return viewModel; }

    @Override public void invalidateAll() { synchronized (this) { dirty = true; } requestRebind(); }

    @Override public boolean hasPendingBindings() { synchronized (this) { return dirty; } }

    @Override public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is handled; a value of the wrong type for that id throws ClassCastException.
        if (variableId != 1) return false;
        setViewModel((FollowedUserListsViewModel) variable);
        return true;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override protected void executeBindings() {
        // Clearing under the lock means a setViewModel arriving afterwards sets the flag again and
        // gets a pass of its own.
        synchronized (this) { if (!dirty) return; dirty = false; }
        // With no model the flag is still cleared, so nothing is bound until a later setViewModel.
        if (viewModel == null) return;
        ViewBindingsKt.bindAdapter(listsRecycler, viewModel.getAdapter());
        // The lambda reads the viewModel field when clicked, so after setViewModel the button goes
        // to the newer model even before the next pass.
        authorsButton.setOnClickListener(v -> viewModel.navigateToAuthors());
        // Both adapters and both visibility bindings come from the same model, so a model change
        // swaps them together on the next pass.
        ViewBindingsKt.bindAdapter(authorsRecycler, viewModel.getAdapterFollowedAuthors());
        ViewBindingsKt.bindVisibility(authorsRecycler, viewModel.getVisibilityAuthors());
        ViewBindingsKt.bindVisibility(emptyAuthorsLayout.getRoot(), viewModel.getVisibilityEmptyViewAuthors());
    }
}
