/*
 * Wires CatalogBannerItemFragment's image and title fields to views under the given root and
 * routes image taps to the fragment's onClick. The listener is a ButterKnife
 * DebouncingOnClickListener, which ignores rapid repeat clicks, so a double tap opens at most one
 * destination. unbind clears both view fields but leaves the click listener on the view, and a
 * second call throws.
 */
package velvitro.reader.catalogue.view.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class CatalogBannerItemFragment_ViewBinding implements Unbinder {
  private CatalogBannerItemFragment target;

  public CatalogBannerItemFragment_ViewBinding(final CatalogBannerItemFragment fragment,
      View source) {
    this.target = fragment;
    View view;
    // The message names both the field and the method, since this one view serves both the binding
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.image_background, "field 'imageBackground' and method 'onClick'");
    fragment.imageBackground = Utils.castView(view, R.id.image_background, "field 'imageBackground'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    fragment.title = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.title, "field 'title'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imageBackground = null;
    target.title = null;
    target = null;
  }
}
