/*
 * Three column layouts numbered 0 to 2, each number indexing its display label.
 */
package velvitro.reader.reader.navigationBar.view.settings;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;

public enum ColumnMode {
  SINGLE(0),
  DOUBLE(1),
  AUTO(2);

  private final int numVal;

  ColumnMode(int numVal) {
    this.numVal = numVal;
  }

  public int getNumVal() {
    return numVal;
  }

  /**
   * Needs column_number_value to hold at least three entries, in the same order as the constants.
   */
  public String getColumnLabel() {
    return App.getAppContext().getResources().getStringArray(R.array.column_number_value)[getNumVal()];
  }
}
