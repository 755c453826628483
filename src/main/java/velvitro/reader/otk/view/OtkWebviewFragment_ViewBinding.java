/*
 * Butter Knife unbinder that binds no views and only keeps the fragment; unbind drops it, and a
 * second unbind throws IllegalStateException.
 */
package velvitro.reader.otk.view;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

public class OtkWebviewFragment_ViewBinding implements Unbinder {

  private OtkWebviewFragment target;

  public OtkWebviewFragment_ViewBinding(OtkWebviewFragment target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
