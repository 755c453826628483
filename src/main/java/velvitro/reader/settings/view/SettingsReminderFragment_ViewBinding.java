/*
 * Binds a SettingsReminderFragment to its inflated layout: the list, empty-message text and empty
 * container go into view fields, the floating button forwards taps to clickFloatingButton, and two
 * strings are read from resources. The constructor must run after the layout exists, because the
 * required lookups fail when an id is absent. unbind then drops the view references.
 */
package velvitro.reader.settings.view;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class SettingsReminderFragment_ViewBinding implements Unbinder {
    private SettingsReminderFragment target;


    public SettingsReminderFragment_ViewBinding(final SettingsReminderFragment target, View source) {
        this.target = target;

        target.rwReminder = Utils.findRequiredViewAsType(source, R.id.rwReminder, "field 'rwReminder'", RecyclerView.class);
        target.mAppCompatTextView = Utils.findRequiredViewAsType(source, R.id.text_empty_message, "field 'mAppCompatTextView'", AppCompatTextView.class);
        target.mReminderEmpty = Utils.findRequiredView(source, R.id.reminder_empty, "field 'mReminderEmpty'");
        // The button is not stored in a field, so unbind has nothing to clear for it; the
        // debouncing listener stops rapid repeated taps from calling the handler twice.
        Utils.findRequiredView(source, R.id.floatingActionButton, "method 'clickFloatingButton'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickFloatingButton();
            }
        });
        // The strings are read once at bind time and are left set by unbind, since they hold no
        // view.
        Resources resources = source.getContext().getResources();
        target.mTitleApp = resources.getString(R.string.READING_REMINDERS_TITLE);
        target.mEmptyLabel = resources.getString(R.string.READING_REMINDERS_EMPTY);

    }

    @Override
    public void unbind() {
        // target is nulled below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rwReminder = null;
        target.mAppCompatTextView = null;
        target.mReminderEmpty = null;
        target = null;
    }
}
