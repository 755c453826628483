/*
 * Eleven text-size steps numbered 0 to 10, each resolved to an integer size from a resource array
 * chosen by device type.
 */
package velvitro.reader.reader.navigationBar.view.settings;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppUtils;

public enum TextSize {
  TS_MINIMUM(0),
  TS_TINIEST(1),
  TS_TINY(2),
  TS_SMALL(3),
  TS_MEDIUM(4),
  TS_LARGE(5),
  TS_EXTRA_LARGE(6),
  TS_ULTRA_LARGE(7),
  TS_MEGA_LAGE(8),
  TS_MEGA_EXTRA_LARGE(9),
  TS_MEGA_ULTRA_LARGE(10);

  private final int numVal;

  TextSize(int numVal) {
    this.numVal = numVal;
  }

  public int getNumVal() {
    return numVal;
  }

  /**
   * AppUtils.isTablet picks text_size_tablet or text_size, so both arrays need eleven entries.
   * Example: TS_MEDIUM, number 4, reads element 4 of whichever array is chosen.
   */
  public int getSizeValue() {
    if (AppUtils.isTablet()) {
      return App.getAppContext().getResources().getIntArray(R.array.text_size_tablet)[getNumVal()];
    } else {
      return App.getAppContext().getResources().getIntArray(R.array.text_size)[getNumVal()];
    }
  }
}
