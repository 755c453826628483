/*
 * Declares the notification list screen as a MainContainerFragment over the
 * fragment_list_notification layout. It holds view references and localized strings that
 * NotificationFragment_ViewBinding fills in by resource id, and a tap on the select-all row
 * reaches clickSelectedAll through the listener that the binding class sets.
 */
package velvitro.reader.notification.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.utils.widgets.SelectableCircle;

public class NotificationFragment extends MainContainerFragment {

    @BindView(R.id.notification_recycler_view)
    RecyclerView mNotificationRecyclerView;

    @BindView(R.id.notification_empty)
    View mNotificationEmptyView;

    @BindView(R.id.text_empty_message)
    AppCompatTextView mAppCompatTextView;

    @BindString(R.string.REUSABLE_KEY_SELECT)
    String strSelected;

    @BindString(R.string.REUSABLE_KEY_DELETE_ALL)
    String strDelete;

    @BindString(R.string.NOTIFICATION_MARK_ALL_READ)
    String strSelectedAll;

    @BindView(R.id.loading_view)
    View mLoadingView;

    @BindView(R.id.selectedAll)
    LinearLayout selectedAll;

    @BindView(R.id.selectableCircle)
    SelectableCircle allSelectableCircle;

    @BindString(R.string.NOTIFICATION_SECTION_NAME)
    String mTitleApp;

    @BindString(R.string.NOTIFICATION_EMPTY)
    String mEmptyLabel;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_list_notification;
    }

    @OnClick(R.id.selectedAll)
    public void clickSelectedAll() {

    }
}
