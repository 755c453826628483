/*
 * Binds FloatingMenuFilterChallenge's two checkboxes and two label texts from the dialog layout
 * and routes clicks on each label to its toggle method. Each label is looked up once and used both
 * as a field and as the click source. The constructor needs the inflated layout, since every
 * lookup is required. unbind nulls the four fields and then the target, so a second call throws.
 */
package velvitro.reader.challenge.view.widgets;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class FloatingMenuFilterChallenge_ViewBinding implements Unbinder {
    private FloatingMenuFilterChallenge target;

  public FloatingMenuFilterChallenge_ViewBinding(final FloatingMenuFilterChallenge target,
      View source) {
        this.target = target;
    View view;
    // The description names both the field and the method so a missing view reports what depends
    // on it.
    view = Utils.findRequiredView(source, R.id.check_text_manager, "field 'checkTextManager' and method 'checkManager'");
    target.checkTextManager = Utils.castView(view, R.id.check_text_manager, "field 'checkTextManager'", AppCompatTextView.class);
    // DebouncingOnClickListener ignores a click that follows an accepted one before the main
    // thread re-enables clicks, so a quick repeat tap does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.checkManager(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_text_own, "field 'checkTextOwn' and method 'checkOwn'");
    target.checkTextOwn = Utils.castView(view, R.id.check_text_own, "field 'checkTextOwn'", AppCompatTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.checkOwn(clicked);
      }
    });
    target.checkManager = Utils.findRequiredViewAsType(source, R.id.check_manager, "field 'checkManager'", CheckBox.class);
    target.checkOwn = Utils.findRequiredViewAsType(source, R.id.check_own, "field 'checkOwn'", CheckBox.class);
  }

    @Override
    public void unbind() {
        // Only fields are cleared here; target going null is what makes a repeated call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.checkTextManager = null;
        target.checkTextOwn = null;
        target.checkManager = null;
        target.checkOwn = null;
        target = null;
    }
}
