/*
 * Assigns ExternalLinkActivity's WebView and progress-bar fields from its layout, throwing if
 * either id is absent or the WebView has another type; unbind nulls both fields and the target, so
 * calling it twice throws IllegalStateException.
 */
package velvitro.reader.record.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.otk.view.webview.OtkWebview;

public class ExternalLinkActivity_ViewBinding implements Unbinder {
  private ExternalLinkActivity target;

  public ExternalLinkActivity_ViewBinding(ExternalLinkActivity target, View source) {
    this.target = target;
    target.mOtkWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mOtkWebview'", OtkWebview.class);
    target.webProgressBar = Utils.findRequiredView(source, R.id.webProgressBar, "field 'webProgressBar'");
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mOtkWebview = null;
    target.webProgressBar = null;
    target = null;
  }
}
