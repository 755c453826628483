/*
 * Binds CatalogFragment's annotated fields to a given root view. The constructor finds the list,
 * progress bar, constraint container and banner container by id, and reads the title and
 * empty-label strings from the view context's resources. unbind clears only the four view
 * references, leaving the strings set, and refuses a second call.
 */
package velvitro.reader.catalogue.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.CustomRecycleView;

public class CatalogFragment_ViewBinding implements Unbinder {

  private CatalogFragment target;

  public CatalogFragment_ViewBinding(CatalogFragment target, View source) {
    this.target = target;
    // Each lookup throws IllegalStateException naming the field if the id is absent or of another
    // type, so the layout must contain all four views.
    target.rvCatalog = Utils.findRequiredViewAsType(source, R.id.rvCatalog, "field 'rvCatalog'", CustomRecycleView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", ProgressBar.class);
    target.mConstraintContainer = Utils.findRequiredViewAsType(source, R.id.contraintContainer, "field 'mConstraintContainer'", ConstraintLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.catalog_banner_container, "field 'bannerContainer'", FrameLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitleApp = res.getString(R.string.CATALOG_TITLE);
    target.mEmptyLabel = res.getString(R.string.STRING_HOLD_LABEL_EMPTY);
  }

  @Override
  public void unbind() {
    // target is nulled at the end, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvCatalog = null;
    target.circleProgress = null;
    target.mConstraintContainer = null;
    target.bannerContainer = null;
    target = null;
  }
}
