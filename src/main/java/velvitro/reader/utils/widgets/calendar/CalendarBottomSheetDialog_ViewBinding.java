/*
 * Binds the dialog's three views from the inflated layout: the constructor looks each one up by id
 * and assigns it to the dialog's package-private field. findRequiredViewAsType fails with the
 * quoted field name if the view is missing or has the wrong type. unbind sets the fields back to
 * null, and calling it a second time throws IllegalStateException.
 */
package velvitro.reader.utils.widgets.calendar;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.ButtonView;

public class CalendarBottomSheetDialog_ViewBinding implements Unbinder {
  private CalendarBottomSheetDialog target;

  public CalendarBottomSheetDialog_ViewBinding(CalendarBottomSheetDialog target, View source) {
    this.target = target;
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btCancel'", ButtonView.class);
    target.btSelect = Utils.findRequiredViewAsType(source, R.id.btnSelect, "field 'btSelect'", ButtonView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a repeated unbind call reaches the check above and throws
    // instead of clearing the fields again.
    this.target = null;
    target.btCancel = null;
    target.btSelect = null;
    target.calendarView = null;
  }
}
