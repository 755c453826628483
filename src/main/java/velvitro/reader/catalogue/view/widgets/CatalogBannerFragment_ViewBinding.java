/*
 * Attaches CatalogBannerFragment's pager field to the ViewPager with id banner_viewpager under the
 * given root, throwing if it is absent or of another type. unbind clears that reference and throws
 * IllegalStateException on a second call.
 */
package velvitro.reader.catalogue.view.widgets;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class CatalogBannerFragment_ViewBinding implements Unbinder {
  private CatalogBannerFragment target;

  public CatalogBannerFragment_ViewBinding(CatalogBannerFragment target, View source) {
    this.target = target;
    target.bannerViewpager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.bannerViewpager = null;
    target = null;
  }
}
