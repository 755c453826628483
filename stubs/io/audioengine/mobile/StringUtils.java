// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import java.util.List;

final class StringUtils {
    private StringUtils() {
    }

    static String concatAttributeList(List<String> values) {
        return values == null ? null : String.join(", ", values);
    }
}
