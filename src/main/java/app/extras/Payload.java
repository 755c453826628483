package app.extras;

import java.io.Serializable;

/**
 * Marks model classes that can be passed through {@link android.content.Intent}s and
 * {@link android.os.Bundle}s.
 */
public interface Payload extends Serializable {
}
