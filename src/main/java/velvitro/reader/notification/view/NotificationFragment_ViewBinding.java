/*
 * Connects a NotificationFragment to an inflated view tree: the constructor looks up six views by
 * id and stores them in the fragment's fields, hooks the select-all row to clickSelectedAll, and
 * reads five strings from the view's resources. unbind clears the view fields and the stored
 * fragment, so a second unbind call fails.
 */
package velvitro.reader.notification.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.SelectableCircle;

public class NotificationFragment_ViewBinding implements Unbinder {
    private NotificationFragment target;


    public NotificationFragment_ViewBinding(final NotificationFragment fragment, View source) {
        this.target = fragment;
        // The quoted text names the field in the exception Utils raises when the id is absent or
        // the view has the wrong type, so a layout missing any of these ids fails here rather than
        // later.
        fragment.mNotificationRecyclerView = Utils.findRequiredViewAsType(source, R.id.notification_recycler_view, "field 'mNotificationRecyclerView'", RecyclerView.class);
        fragment.mNotificationEmptyView = Utils.findRequiredView(source, R.id.notification_empty, "field 'mNotificationEmptyView'");
        fragment.mAppCompatTextView = Utils.findRequiredViewAsType(source, R.id.text_empty_message, "field 'mAppCompatTextView'", AppCompatTextView.class);
        fragment.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        // One lookup serves both the field and the click handler, which is why its error text
        // names both.
        View view = Utils.findRequiredView(source, R.id.selectedAll, "field 'selectedAll' and method 'clickSelectedAll'");
        fragment.selectedAll = Utils.castView(view, R.id.selectedAll, "field 'selectedAll'", LinearLayout.class);
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so rapid taps reach clickSelectedAll once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.clickSelectedAll();
            }
        });
        fragment.allSelectableCircle = Utils.findRequiredViewAsType(source, R.id.selectableCircle, "field 'allSelectableCircle'", SelectableCircle.class);

        Context context = source.getContext();
        Resources resources = context.getResources();
        fragment.strSelected = resources.getString(R.string.REUSABLE_KEY_SELECT);
        fragment.strDelete = resources.getString(R.string.REUSABLE_KEY_DELETE_ALL);
        fragment.strSelectedAll = resources.getString(R.string.NOTIFICATION_MARK_ALL_READ);
        fragment.mTitleApp = resources.getString(R.string.NOTIFICATION_SECTION_NAME);
        fragment.mEmptyLabel = resources.getString(R.string.NOTIFICATION_EMPTY);
    }

    /**
     * Only the view fields are cleared; the five strings keep their values after unbind.
     */
    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mNotificationRecyclerView = null;
        target.mNotificationEmptyView = null;
        target.mAppCompatTextView = null;
        target.mLoadingView = null;
        target.selectedAll = null;
        target.allSelectableCircle = null;
        target = null;
    }
}
