package velvitro.reader.main.view;

/**
 * Implemented by fragments that can take a back press. MainContainerFragment offers it to the
 * deepest secondary fragment first.
 */
public interface BackPressHandler {
  /**
   * Returns true if it was handled by this fragment or one of its children,
   * or false if not.
   */
  boolean handleBackPress();
}
