/*
 * Draws the selection drawable behind the one day last passed to setDate; the drawable is loaded
 * once in the constructor and reused for every decorate call.
 */
package velvitro.reader.record.view.decorators;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.velvitro.edutecarm.R;

/** Circles the issue date that is selected. */
public class SelectionDecorator implements DayViewDecorator {

    private final Drawable drawable;
    /**
     * Null until setDate is called; shouldDecorate then matches no day, because equals with a null
     * argument returns false.
     */
    private CalendarDay date;

    public SelectionDecorator(Activity activity) {
        drawable = ContextCompat.getDrawable(activity, R.drawable.calendar_selected_day);
    }

    public void setDate(CalendarDay date) {
        this.date = date;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }
}
