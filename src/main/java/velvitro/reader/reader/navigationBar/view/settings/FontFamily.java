/*
 * Six font choices numbered 0 to 5, each number picking the font name out of the font_family_value
 * string array.
 */
package velvitro.reader.reader.navigationBar.view.settings;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;

public enum FontFamily {
  ARIAL(0),
  COURIER(1),
  DEFAULT(2),
  OPENDYSLEXIC(3),
  VERDANA(4),
  TIMES_NEW_ROMAN(5);

  private final int numVal;

  FontFamily(int numVal) {
    this.numVal = numVal;
  }

  /**
   * Example: DEFAULT, number 2, reads the third entry of font_family_value.
   */
  public String getFontName() {
    return App.getAppContext().getResources().getStringArray(R.array.font_family_value)[getNumVal()];
  }

  public int getNumVal() {
    return numVal;
  }
}
