/*
 * Binding for RecommendedPagesView: it stores the pager and attaches debouncing click listeners to
 * the reject and accept buttons, which both call the same onClick that then switches on the view
 * id.
 */
package velvitro.reader.recommended.view.recommendedPages;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class RecommendedPagesView_ViewBinding implements Unbinder {
  private RecommendedPagesView target;

  public RecommendedPagesView_ViewBinding(final RecommendedPagesView target, View source) {
    this.target = target;
    target.pager = Utils.findRequiredViewAsType(source, R.id.recommended_pager, "field 'pager'", ViewPager.class);
    View view;
    // The buttons are looked up only to attach their listeners, so one local variable is reused
    // for both.
    view = Utils.findRequiredView(source, R.id.reject_recommended, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.accept_recommended, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the pager field is cleared; the button listeners stay on their views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.pager = null;
    target = null;
  }
}
