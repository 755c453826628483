// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

/** A playback request without parameters, told apart by its type. */
public final class StopRequest {
}
