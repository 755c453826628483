/*
 * Three line-spacing steps numbered 0 to 2, each number indexing its label in the interline_size
 * string array.
 */
package velvitro.reader.reader.navigationBar.view.settings;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;

public enum InterlineSize {
  M_MIN(0),
  M_NORMAL(1),
  M_MAX(2);

  private final int numVal;

  InterlineSize(int numVal) {
    this.numVal = numVal;
  }

  public String getSizeLabel() {
    return App.getAppContext().getResources().getStringArray(R.array.interline_size)[getNumVal()];
  }

  public int getNumVal() {
    return numVal;
  }
}
