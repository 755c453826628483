/*
 * Declares the holds screen as a MainContainerFragment that inflates holds_layout_v2. It keeps
 * handles to the list, the empty-state view and its message text, a loading view, and the title
 * and empty-label strings, all filled in by HoldsFragment_ViewBinding.
 */
package velvitro.reader.holds.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import es.velvitro.edutecarm.R;

import velvitro.reader.main.view.MainContainerFragment;

public class HoldsFragment extends MainContainerFragment {

    @BindView(R.id.hold_recycler_view)
    RecyclerView mHoldRecyclerView;
    @BindView(R.id.hold_empty)
    View mHoldEmptyView;
    @BindView(R.id.text_empty_message)
    AppCompatTextView mAppCompatTextView;
    @BindView(R.id.loading_view)
    View mLoadingView;

    @BindString(R.string.HOLDS)
    String mTitle;
    @BindString(R.string.STRING_HOLD_LABEL_EMPTY)
    String mEmptyLabel;

    @Override
    protected int getLayoutRes() {
        return R.layout.holds_layout_v2;
    }
}
