/*
 * Abstract data-binding holder for the followed-author card layout. It keeps final references to
 * the card's container, background image, selection circle and name text, and it holds the bound
 * ItemFollowedAuthorViewModel. A concrete subclass supplies setViewModel and resolves the views.
 * inflate asks the data-binding framework for that subclass, using the default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;
import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel;

public abstract class ItemFollowedAuthorBinding extends ViewDataBinding {
    public final ConstraintLayout clMain;
    public final CardView cardView;
    public final AppCompatImageView backgroundView;
    public final SelectableCircle ivSelected;
    public final AppCompatTextView nameView;
    protected ItemFollowedAuthorViewModel viewModel;

    /**
     * Stores views that the concrete subclass has already found and cast. localFieldCount goes to
     * the base class, where it sets the size of the table of observed fields.
     */
    protected ItemFollowedAuthorBinding(Object bindingComponent, View root, int localFieldCount,
                                        ConstraintLayout clMain, CardView cardView, AppCompatImageView backgroundView,
                                        SelectableCircle ivSelected, AppCompatTextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.clMain = clMain;
        this.cardView = cardView;
        this.backgroundView = backgroundView;
        this.ivSelected = ivSelected;
        this.nameView = nameView;
    }

    /**
     * The concrete binding implements this. getViewModel returns only what that implementation
     * stores in viewModel, and null before it stores anything.
     */
    public abstract void setViewModel(ItemFollowedAuthorViewModel viewModel);

    public ItemFollowedAuthorViewModel getViewModel() {
        return viewModel;
    }

    /**
     * inflateInternal inflates R.layout.item_followed_author and returns the binding the framework
     * maps to that layout. When attachToRoot is true the view is also added to root; when false,
     * root only supplies layout params.
     */
    public static ItemFollowedAuthorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_followed_author, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
