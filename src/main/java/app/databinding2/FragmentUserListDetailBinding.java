package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.edutecarm.R;
import velvitro.commons.binding.ViewBindingsKt;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel;

public class FragmentUserListDetailBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView elementsText;
    public final AppCompatTextView followersText;
    public final AppCompatButton addElementsButton;
    public final RecyclerRecordsView ListsResources;
    public final ViewEmptyListsBinding customEmpty;
    public final NotTouchableLoadingView state;
    protected UserListDetailViewModel viewModel;
    private boolean dirty = true;

    public FragmentUserListDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleText = root.findViewById(R.id.title_text);
        descriptionText = root.findViewById(R.id.description_text);
        elementsText = root.findViewById(R.id.elements_text);
        followersText = root.findViewById(R.id.followers_text);
        addElementsButton = root.findViewById(R.id.add_elements_button);
        ListsResources = root.findViewById(R.id.ListsResources);
        customEmpty = DataBindingUtil.bind(root.findViewById(R.id.custom_empty));
        state = root.findViewById(R.id.state);
        addElementsButton.setOnClickListener(v -> { if (viewModel != null) viewModel.notifyOnEmptyRequest(); });
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentUserListDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_list_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(UserListDetailViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public UserListDetailViewModel getViewModel() { return viewModel; }

    @Override public void invalidateAll() { synchronized (this) { dirty = true; } requestRebind(); }

    @Override public boolean hasPendingBindings() { synchronized (this) { return dirty; } }

    @Override public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        setViewModel((UserListDetailViewModel) variable);
        return true;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override protected void executeBindings() {
        UserListDetailViewModel vm = viewModel;
        LifecycleOwner owner = getLifecycleOwner();
        synchronized (this) { if (!dirty || vm == null || owner == null) return; dirty = false; }
        ViewBindingsKt.bindText(titleText, vm.getTitle());
        ViewBindingsKt.bindText(descriptionText, vm.getDescription());
        ViewBindingsKt.bindVisibility(descriptionText, vm.getVisibilityDescription());
        vm.getElements().observe(owner, n -> {
            int count = n == null ? 0 : n;
            elementsText.setText(elementsText.getResources().getQuantityString(R.plurals.LISTS_ITEMS, count, count));
        });
        vm.getFollowers().observe(owner, n -> {
            int count = n == null ? 0 : n;
            followersText.setText(followersText.getResources().getQuantityString(R.plurals.LISTS_FOLLOWERS, count, count));
        });
        ViewBindingsKt.bindVisibility(followersText, vm.getVisibilityFollowers());
        ViewBindingsKt.bindRecords(ListsResources, vm.getRecords());
        ViewBindingsKt.bindSelectable(ListsResources, vm.getSelectableMode());
        ViewBindingsKt.bindVisibility(ListsResources, vm.getVisibilityElements());
        ViewBindingsKt.bindVisibility(customEmpty.getRoot(), vm.getVisibilityEmptyElements());
        ViewBindingsKt.bindVisibility(addElementsButton, vm.getVisibilityAddElements());
    }
}
