/*
 * An IOException with no state of its own; callers tell it apart by its type alone.
 */
package velvitro.reader.utils.network.exceptions;

import java.io.IOException;

public class NotFoundException extends IOException {

}
