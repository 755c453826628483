/*
 * Three margin sizes numbered 0 to 2, each number indexing its label in the margin_size string
 * array.
 */
package velvitro.reader.reader.navigationBar.view.settings;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;

public enum MarginSize {
  M_SMALL(0),
  M_MEDIUM(1),
  M_LARGE(2);

  private final int numVal;

  MarginSize(int numVal) {
    this.numVal = numVal;
  }

  public String getSizeLabel() {
    return App.getAppContext().getResources().getStringArray(R.array.margin_size)[getNumVal()];
  }

  public int getNumVal() {
    return numVal;
  }
}
