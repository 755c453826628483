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
    public boolean b(CalendarDay day) {
        return day.c().r(selectedDay.c());
    }

    @Override
    public void a(DayViewFacade view) {
        view.j(true);
        view.a(new ForegroundColorSpan(ContextCompat.d(App.getCurrentActivity(), R.color.color_11)));
    }

    public CalendarDay getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedMillis(long selectedMillis) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(selectedMillis);
        selectedDay = CalendarDay.a(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
    }

    public void setSelectedDay(CalendarDay selectedDay) {
        this.selectedDay = selectedDay;
    }
}
