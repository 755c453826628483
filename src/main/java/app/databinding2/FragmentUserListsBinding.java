/*
 * Holds the tab layout, the view pager and a view model reference for the user lists screen, with
 * no data bindings: setting the view model only stores it and touches no view.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.edutecarm.R;
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel;

public class FragmentUserListsBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    protected UserListsViewModel viewModel;

    /**
     * Unlike the other bindings here, the constructor calls no invalidateAll; with executeBindings
     * empty there would be nothing to run.
     */
    public FragmentUserListsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        setRootTag(root);
    }

    public static FragmentUserListsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_lists, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(UserListsViewModel viewModel) { this.viewModel = viewModel; }

    public UserListsViewModel getViewModel() { return viewModel; }

    /**
     * Rebinding is a no-op here: invalidateAll does nothing, hasPendingBindings always reports
     * false and executeBindings is empty. Tab and pager setup must therefore happen outside this
     * binding.
     */
    @Override public void invalidateAll() { }

    @Override public boolean hasPendingBindings() { return false; }

    @Override public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        setViewModel((UserListsViewModel) variable);
        return true;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override protected void executeBindings() { }
}
