/*
 * Four reading color themes, each resolving every color or drawable it exposes by using its
 * number, 0 to 3, as an index into parallel resource arrays. Position n of every array serves the
 * constant numbered n, so position 1 always serves BLACK_THEME even though most of its resource
 * names end in _d. Getters return a Drawable through ContextCompat, a string through
 * Context.getString, or a hex string through AppUtils, all using the application context from App,
 * except getTextColor, which reads a literal.
 */
package velvitro.reader.reader.navigationBar.view.settings;

import android.graphics.drawable.Drawable;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppUtils;

public enum ReadingTheme {

  WHITE_THEME(0),
  BLACK_THEME(1),
  SEPIA_THEME(2),
  DARK_GRAY_THEME(3);

  /**
   * These arrays are instance fields, so each constant builds its own copy. Adding a theme means
   * appending one entry to every array at the new number's position; otherwise the getters for
   * that theme throw ArrayIndexOutOfBoundsException.
   */
  private final int[] colorBkg = {
      R.color.color_502_a,
      R.color.color_502_d,
      R.color.color_502_b,
      R.color.color_502_c
  };
  private final int[] colorBkgItemSelected = {
      R.color.color_512_a,
      R.color.color_512_d,
      R.color.color_512_b,
      R.color.color_512_c
  };
  private final int[] colorDivider = {
      R.color.color_513_a,
      R.color.color_513_d,
      R.color.color_513_b,
      R.color.color_513_c
  };
  /**
   * Holds the same ids in the same order as colorButtonCancelText and colorH6, so the three
   * getters return equal values for each theme; editing one array leaves the other two unchanged.
   */
  private final int[] colorTextItemSelected = {
      R.color.color_501_a,
      R.color.color_504_a,
      R.color.color_504_c,
      R.color.color_502_a
  };
  private final int[] backgroundColumn = {
      R.drawable.background_floating_pop_up_512_a,
      R.drawable.background_floating_pop_up_512_d,
      R.drawable.background_floating_pop_up_512_b,
      R.drawable.background_floating_pop_up_512_c
  };
  private final int[] backgroundPopUp = {
      R.drawable.background_floating_pop_up_a,
      R.drawable.background_floating_pop_up_d,
      R.drawable.background_floating_pop_up_b,
      R.drawable.background_floating_pop_up_c
  };
  private final int[] colorBkgPopUp = {
      R.color.color_503_a,             //WHITE_THEME
      R.color.color_503_d,
      R.color.color_503_b,
      R.color.color_503_c,
  };
  private final int[] colorTextApp = {
      R.color.color_501_a,             //WHITE_THEME
      R.color.color_501_d,
      R.color.color_501_b,
      R.color.color_501_c,
  };
  private final int[] iconTintColors = {
      R.color.color_506_a,
      R.color.color_506_d,
      R.color.color_506_b,
      R.color.color_506_c
  };
  /**
   * Literal hex strings rather than resource ids; getTextColor returns them as they are, with no
   * context lookup.
   */
  private final String[] colorText = {
      "#000000",
      "#FFFFFF",
      "#000000",
      "#FFFFFF",
  };
  private final int[] colorProgress = {
      R.color.color_501_a,
      R.color.color_501_d,
      R.color.color_501_b,
      R.color.color_501_c
  };
  private final int[] colorButtonOkBkg = {
      R.color.color_501_a,
      R.color.color_501_d,
      R.color.color_501_b,
      R.color.color_501_c
  };
  private final int[] colorEmptySection1 = {
      /*WHITE_THEME*/
      R.color.color_530_a,
      R.color.color_530_d,
      R.color.color_530_b,
      R.color.color_530_c
  };
  /**
   * Identical to colorEmptySection4, so getEmptySection2Color and getEmptySection4Color return the
   * same value for each theme.
   */
  private final int[] colorEmptySection2 = {
      /*WHITE_THEME*/
      R.color.color_519_a,
      R.color.color_519_d,
      R.color.color_519_b,
      R.color.color_519_c
  };
  private final int[] colorEmptySection3 = {
      /*WHITE_THEME*/
      R.color.color_524_a,
      R.color.color_524_d,
      R.color.color_524_b,
      R.color.color_524_c
  };
  private final int[] colorEmptySection4 = {
      /*WHITE_THEME*/
      R.color.color_519_a,
      R.color.color_519_d,
      R.color.color_519_b,
      R.color.color_519_c
  };
  private final int[] backgroundButtonOk = {
      R.drawable.background_reader_button_accept_a,
      R.drawable.background_reader_button_accept_d,
      R.drawable.background_reader_button_accept_b,
      R.drawable.background_reader_button_accept_c
  };
  private final int[] backgroundButtonCancel = {
      R.drawable.background_reader_button_cancel_a,
      R.drawable.background_reader_button_cancel_d,
      R.drawable.background_reader_button_cancel_b,
      R.drawable.background_reader_button_cancel_c
  };
  private final int[] colorButtonOkText = {
      R.color.color_504_a,             //WHITE_THEME
      R.color.color_504_d,
      R.color.color_504_b,
      R.color.color_504_c,
  };

  private final int[] colorButtonCancelText = {
      R.color.color_501_a,             //WHITE_THEME
      R.color.color_504_a,
      R.color.color_504_c,
      R.color.color_502_a,
  };
  private final int[] colorCaption1 = {
      R.color.color_caption_1_a,       //WHITE_THEME
      R.color.color_caption_1_d,
      R.color.color_caption_1_b,
      R.color.color_caption_1_c
  };
  private final int[] colorBody1 = {
      R.color.color_body_1_a,             //WHITE_THEME
      R.color.color_body_1_d,
      R.color.color_body_1_b,
      R.color.color_body_1_c,
  };
  private final int[] colorBody2 = {
      R.color.color_body_2_a,             //WHITE_THEME
      R.color.color_body_2_d,
      R.color.color_body_2_b,
      R.color.color_body_2_c
  };
  private final int[] colorBody4 = {
      R.color.color_body_4_a,             //WHITE_THEME
      R.color.color_body_4_d,
      R.color.color_body_4_b,
      R.color.color_body_4_c
  };
  private final int[] colorH6 = {
      R.color.color_501_a,             //WHITE_THEME
      R.color.color_504_a,
      R.color.color_504_c,
      R.color.color_502_a,
  };
  /**
   * Only two resource families appear here: white and sepia use color_537, while black and dark
   * gray use color_538.
   */
  private final int[] colorCheck = {
      R.color.color_537_a,             //WHITE_THEME
      R.color.color_538_d,
      R.color.color_537_b,
      R.color.color_538_c,
  };
  private final int[] colorUnderlineTTs = {
      R.color.color_501_a,             //WHITE_THEME
      R.color.color_501_c,
      R.color.color_501_b,
      R.color.color_501_c,
  };
  private final int[] colorTextUnderline = {
      R.color.color_502_a,//WHITE_THEME
      R.color.color_501_a,
      R.color.color_502_a,
      R.color.color_501_a
  };
  private final int[] colorSubtitle3 = {
      R.color.color_subtitle_3_a,//WHITE_THEME
      R.color.color_subtitle_3_d,
      R.color.color_subtitle_3_b,
      R.color.color_subtitle_3_c
  };
  private final int[] colorSubtitle2 = {
      R.color.color_subtitle_2_a,//WHITE_THEME
      R.color.color_subtitle_2_d,
      R.color.color_subtitle_2_b,
      R.color.color_subtitle_2_c
  };
  private final int[] selectablePreDrawable = {
      R.drawable.circle_pre_selectable_thema_white,
      R.drawable.circle_pre_selectable_thema_black,
      R.drawable.circle_pre_selectable_thema_sephia,
      R.drawable.circle_pre_selectable_thema_gray
  };
  private final int[] selectableDrawable = {
      R.drawable.circle_selectable_thema_white,
      R.drawable.circle_selectable_thema_black,
      R.drawable.circle_selectable_thema_sephia,
      R.drawable.circle_selectable_thema_gray
  };


  /**
   * Equal to the constant's ordinal, since the values 0 to 3 follow declaration order; it is the
   * only index used into the arrays above.
   */
  private final int mNumVal;

  ReadingTheme(int mNumVal) {
    this.mNumVal = mNumVal;
  }

  /**
   * Example: SEPIA_THEME, number 2, loads circle_pre_selectable_thema_sephia.
   */
  public Drawable getPreSelectableDrawable() {
    return androidx.core.content.ContextCompat.getDrawable(App.getAppContext(), selectablePreDrawable[getNumVal()]);
  }

  public Drawable getSelectableDrawable() {
    return androidx.core.content.ContextCompat.getDrawable(App.getAppContext(), selectableDrawable[getNumVal()]);
  }

  /**
   * Goes through Context.getString, as most string getters here do, whereas getBackgroundColor,
   * getBackgroundPopUpColor, getCaption1HexColor and getBackgroundItemSelectedColor go through
   * AppUtils, so the string form may differ between the two families.
   */
  public String getIconTintColor() {
    return App.getAppContext().getString(iconTintColors[getNumVal()]);
  }

  /**
   * Every getter calls this; the number must stay within 0 to 3 for the arrays to be indexed.
   */
  public int getNumVal() {
    return mNumVal;
  }

  public String getProgressColor() {
    return App.getAppContext().getString(colorProgress[getNumVal()]);
  }

  public String getTextAppColor() {
    return App.getAppContext().getString(colorTextApp[getNumVal()]);
  }

  /**
   * Example: DARK_GRAY_THEME, number 3, returns the fourth literal in colorText; no resource is
   * read, so the app context is not touched.
   */
  public String getTextColor() {
    return colorText[getNumVal()];
  }

  public String getTextItemSelectedColor() {
    return App.getAppContext().getString(colorTextItemSelected[getNumVal()]);
  }

  /**
   * Example: WHITE_THEME, number 0, loads background_reader_button_cancel_a.
   */
  public Drawable getButtonCancelBackground() {
    return androidx.core.content.ContextCompat.getDrawable(App.getAppContext(), backgroundButtonCancel[getNumVal()]);
  }

  public Drawable getButtonOkBackground() {
    return androidx.core.content.ContextCompat.getDrawable(App.getAppContext(), backgroundButtonOk[getNumVal()]);
  }

  /**
   * Converted by AppUtils.colorToHex; example: BLACK_THEME, number 1, converts color_502_d.
   */
  public String getBackgroundColor() {
    return AppUtils.colorToHex(colorBkg[getNumVal()]);
  }

  /**
   * The only getter that converts through colorToHexArgb rather than colorToHex.
   */
  public String getBackgroundItemSelectedColor() {
    return AppUtils.colorToHexArgb(colorBkgItemSelected[getNumVal()]);
  }

  /**
   * Example: DARK_GRAY_THEME, number 3, loads background_floating_pop_up_512_c.
   */
  public Drawable getColumnBackground() {
    return androidx.core.content.ContextCompat.getDrawable(App.getAppContext(), backgroundColumn[getNumVal()]);
  }

  public String getCheckColor() {
    return App.getAppContext().getString(colorCheck[getNumVal()]);
  }

  /**
   * Example: SEPIA_THEME, number 2, converts color_503_b through AppUtils.colorToHex.
   */
  public String getBackgroundPopUpColor() {
    return AppUtils.colorToHex(colorBkgPopUp[getNumVal()]);
  }

  public String getBody1Color() {
    return App.getAppContext().getString(colorBody1[getNumVal()]);
  }

  public String getBody2Color() {
    return App.getAppContext().getString(colorBody2[getNumVal()]);
  }

  public String getBody4Color() {
    return App.getAppContext().getString(colorBody4[getNumVal()]);
  }

  public String getButtonCancelTextColor() {
    return App.getAppContext().getString(colorButtonCancelText[getNumVal()]);
  }

  public String getButtonOkTextColor() {
    return App.getAppContext().getString(colorButtonOkText[getNumVal()]);
  }

  public String getCaption1Color() {
    return App.getAppContext().getString(colorCaption1[getNumVal()]);
  }

  /**
   * Reads the same resource as getCaption1Color, but converts it through AppUtils.colorToHex
   * instead of Context.getString.
   */
  public String getCaption1HexColor() {
    return AppUtils.colorToHex(colorCaption1[getNumVal()]);
  }

  public String getDividerColor() {
    return App.getAppContext().getString(colorDivider[getNumVal()]);
  }

  public String getEmptySection1Color() {
    return App.getAppContext().getString(colorEmptySection1[getNumVal()]);
  }

  public String getEmptySection2Color() {
    return App.getAppContext().getString(colorEmptySection2[getNumVal()]);
  }

  public String getEmptySection3Color() {
    return App.getAppContext().getString(colorEmptySection3[getNumVal()]);
  }

  public String getEmptySection4Color() {
    return App.getAppContext().getString(colorEmptySection4[getNumVal()]);
  }

  public String getSubtitle2Color() {
    return App.getAppContext().getString(colorSubtitle2[getNumVal()]);
  }

  public String getSubtitle3Color() {
    return App.getAppContext().getString(colorSubtitle3[getNumVal()]);
  }

  /**
   * Positions 1 and 3 of colorUnderlineTTs hold the same id, so BLACK_THEME and DARK_GRAY_THEME
   * get the same value here.
   */
  public String getUnderlineTTsColor() {
    return App.getAppContext().getString(colorUnderlineTTs[getNumVal()]);
  }

  public String getH6Color() {
    return App.getAppContext().getString(colorH6[getNumVal()]);
  }

  /**
   * colorTextUnderline holds only two distinct ids: white and sepia share one, and black and dark
   * gray share the other.
   */
  public String getTextUnderlineColor() {
    return App.getAppContext().getString(colorTextUnderline[getNumVal()]);
  }

  /**
   * Drawable counterpart of getBackgroundPopUpColor, taken from backgroundPopUp rather than
   * colorBkgPopUp.
   */
  public Drawable getPopUpBackground() {
    return androidx.core.content.ContextCompat.getDrawable(App.getAppContext(), backgroundPopUp[getNumVal()]);
  }
}
