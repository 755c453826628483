/*
 * Binds a NotificationInfoFragment to its view tree: the constructor assigns the three text views
 * by id and reads the detail title string, and unbind clears the views and the fragment reference.
 */
package velvitro.reader.notification.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class NotificationInfoFragment_ViewBinding implements Unbinder {
    private NotificationInfoFragment target;

    public NotificationInfoFragment_ViewBinding(NotificationInfoFragment fragment, View source) {
        this.target = fragment;
        fragment.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", AppCompatTextView.class);
        fragment.textDescription = Utils.findRequiredViewAsType(source, R.id.textDescription, "field 'textDescription'", AppCompatTextView.class);
        fragment.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", AppCompatTextView.class);
        fragment.mTitleApp = source.getContext().getResources().getString(R.string.NOTIFICATION_DETAIL_TITLE);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing; mTitleApp is left set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.textDate = null;
        target.textDescription = null;
        target.textTitle = null;
        target = null;
    }
}
