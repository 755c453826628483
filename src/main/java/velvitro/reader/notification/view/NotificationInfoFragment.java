/*
 * Declares the notification detail screen, a BaseFragment with title, date and description text
 * views plus a title string, all filled by NotificationInfoFragment_ViewBinding.
 */
package velvitro.reader.notification.view;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.BindView;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.BaseFragment;

public class NotificationInfoFragment extends BaseFragment {

    @BindView(R.id.textDate)
    AppCompatTextView textDate;

    @BindView(R.id.textDescription)
    AppCompatTextView textDescription;

    @BindView(R.id.textTitle)
    AppCompatTextView textTitle;

    @BindString(R.string.NOTIFICATION_DETAIL_TITLE)
    String mTitleApp;

}
