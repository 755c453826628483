/*
 * Wires IssueDateFragment's annotated views and both click handlers to its layout. Each field is
 * found by id and cast, and a missing or mistyped view throws with the field name in the message.
 * The two buttons forward clicks to onClickPreview and onClickLoan; unbind nulls only the fields
 * and the target, so a second call throws IllegalStateException.
 */
package velvitro.reader.record.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class IssueDateFragment_ViewBinding implements Unbinder {
  private IssueDateFragment target;

  public IssueDateFragment_ViewBinding(IssueDateFragment target, View source) {
    this.target = target;
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    target.mAvailabilityRecyclerView = Utils.findRequiredViewAsType(source, R.id.copys_recycle_view, "field 'mAvailabilityRecyclerView'", RecyclerView.class);
    target.dateSelected = Utils.findRequiredViewAsType(source, R.id.dateSelected, "field 'dateSelected'", AppCompatTextView.class);
    // One local reference serves both buttons: each button is found once, cast into its field and
    // given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnPreview, "field 'btnPreview' and method 'onClickPreview'");
    target.btnPreview = Utils.castView(view, R.id.btnPreview, "field 'btnPreview'", ButtonView.class);
    // DebouncingOnClickListener ignores clicks that arrive before a re-enable task posted to the
    // main thread has run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPreview(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoan, "field 'btnLoan' and method 'onClickLoan'");
    target.btnLoan = Utils.castView(view, R.id.btnLoan, "field 'btnLoan'", ButtonView.class);
    // Same pattern for btnLoan, whose handler may request a renewal, a pickup or a return; the
    // debounce keeps one double tap from sending two of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLoan(clicked);
      }
    });
    target.mMagazineRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleMagazine, "field 'mMagazineRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", NotTouchableLoadingView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.calendarView = null;
    target.mAvailabilityRecyclerView = null;
    target.dateSelected = null;
    target.btnPreview = null;
    target.btnLoan = null;
    target.mMagazineRecyclerView = null;
    target.progressBar = null;
    target = null;
  }
}
