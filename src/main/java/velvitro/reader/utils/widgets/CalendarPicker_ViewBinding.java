/*
 * Binds the picker's two views by id onto the CalendarPicker fields and clears them again on
 * unbind.
 */
package velvitro.reader.utils.widgets;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class CalendarPicker_ViewBinding implements Unbinder {
    private CalendarPicker target;

    public CalendarPicker_ViewBinding(CalendarPicker target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another class, so a broken layout fails here.
        target.datePicker = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'datePicker'", DatePicker.class);
        target.icClose = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'icClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarPicker target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.datePicker = null;
        target.icClose = null;
    }
}
