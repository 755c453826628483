/*
 * Binds MainActivity's toolbar, app bar and view container by id and copies two boolean resources
 * into it. unbind clears the view fields and the held target.
 */
package velvitro.reader.main.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import es.velvitro.edutecarm.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity activity, View view) {
    this.target = activity;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or holds
    // a view of another type.
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.mainAppbar = Utils.findRequiredViewAsType(view, R.id.main_appbar, "field 'mainAppbar'", AppBarLayout.class);
    activity.mFrameLayout = Utils.findRequiredViewAsType(view, R.id.view_container, "field 'mFrameLayout'", FrameLayout.class);
    Resources resources = view.getContext().getResources();
    activity.rateApp = resources.getBoolean(R.bool.rateApp);
    activity.needSSOLoginAtOpening = resources.getBoolean(R.bool.needSSOLoginAtOpening);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.mainAppbar = null;
    target.mFrameLayout = null;
    target = null;
  }
}
