/*
 * Disables and greys out every calendar day strictly after a stored selected day. The day is set
 * directly or from epoch millis, and the dialogs read it back through getSelectedDay so that they
 * share the same CalendarDay. shouldDecorate reads the stored day, so it has to be set before the
 * calendar evaluates this decorator.
 */
package velvitro.reader.utils.widgets.calendar;

import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.velvitro.edutecarm.R;

import java.util.Calendar;
import java.util.Locale;

import velvitro.reader.base.view.App;

public class FutureDaysDecorator implements DayViewDecorator {

    private CalendarDay selectedDay;

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Strictly after, so the selected day stays enabled. For a selected day of the 10th, the
        // 11th onward is disabled.
        return day.getDate().after(selectedDay.getDate());
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Besides the colour, the decorated days cannot be selected.
        view.setDaysDisabled(true);
        view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getCurrentActivity(), R.color.color_11)));
    }

    public CalendarDay getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedMillis(long selectedMillis) {
        // Converts using the default time zone. Millis near midnight can therefore map to a
        // different day on devices in different zones.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(selectedMillis);
        selectedDay = CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    public void setSelectedDay(CalendarDay selectedDay) {
        this.selectedDay = selectedDay;
    }
}
