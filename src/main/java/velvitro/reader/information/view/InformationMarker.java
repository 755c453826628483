/*
 * Declares an empty interface with no methods or constants.
 */
package velvitro.reader.information.view;

public interface InformationMarker {
}
