/*
 * Declares the followed-authors detail layout's author list, included empty-state binding and
 * loading view, plus a protected view-model slot. A subclass must implement the setter for that
 * slot. inflate builds whichever binding data binding maps to that layout and returns it as this
 * type, using the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class FollowedAuthorsDetailBinding extends ViewDataBinding {
    public final velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView authorsListView;
    /**
     * Binding of the included empty layout, so that layout's own views, such as its add-resource
     * button, are reachable through it.
     */
    public final app.databinding2.ViewEmptyListsBinding emptyLayout;
    public final velvitro.reader.utils.widgets.NotTouchableLoadingView progressView;
    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
     */
    protected velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel viewModel;
    public velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel getViewModel() { return viewModel; }
    public abstract void setViewModel(velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel viewModel);

    protected FollowedAuthorsDetailBinding(Object bindingComponent, View root, int localFieldCount, velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView authorsListView, app.databinding2.ViewEmptyListsBinding emptyLayout, velvitro.reader.utils.widgets.NotTouchableLoadingView progressView) {
        super(bindingComponent, root, localFieldCount);
        this.authorsListView = authorsListView;
        this.emptyLayout = emptyLayout;
        this.progressView = progressView;
    }

    public static FollowedAuthorsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The concrete class comes from the data binding mapper for this layout; a result of
        // another type fails the implicit cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_followed_authors_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
