/*
 * Maps three highlight colors to and from lowercase hyphenated keys; parse accepts exactly what
 * getValue produces, so every constant round-trips.
 */
package velvitro.reader.reader.navigationBar.view.settings;

public enum HighlightColor {
  HIGHLIGHT_YELLOW(0),
  HIGHLIGHT_BLUE(1),
  HIGHLIGHT_GREEN(2);

  private final int numVal;

  HighlightColor(int numVal) {
    this.numVal = numVal;
  }

  /**
   * Matching ignores case; null or any unrecognized text falls back to HIGHLIGHT_YELLOW, so parse
   * never returns null.
   */
  public static HighlightColor parse(String highlightValue) {
    if (highlightValue != null) {
      if (highlightValue.equalsIgnoreCase("highlight-yellow")) {
        return HIGHLIGHT_YELLOW;
      } else if (highlightValue.equalsIgnoreCase("highlight-blue")) {
        return HIGHLIGHT_BLUE;
      } else if (highlightValue.equalsIgnoreCase("highlight-green")) {
        return HIGHLIGHT_GREEN;
      } else {
        return HIGHLIGHT_YELLOW;
      }
    } else {
      return HIGHLIGHT_YELLOW;
    }
  }

  public String getValue() {
    switch (this) {
      case HIGHLIGHT_YELLOW:
        return "highlight-yellow";
      case HIGHLIGHT_BLUE:
        return "highlight-blue";
      case HIGHLIGHT_GREEN:
        return "highlight-green";
    }

    // No constant reaches this line, but Java still requires a return after a switch over an enum.
    return "";
  }
}
