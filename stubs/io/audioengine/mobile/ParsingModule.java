// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import com.squareup.moshi.Moshi;

class ParsingModule {
    Moshi.Builder provideMoshiBuilder() { return new Moshi.Builder(); }
    Moshi provideMoshi(Moshi.Builder builder) { return builder.build(); }
}
