// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

public class SeekRequest {
    public final long position;

    public SeekRequest(long position) {
        this.position = position;
    }
}
