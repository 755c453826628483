// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile

abstract class AudioEngineEvent {
    abstract val id: String?
    abstract val isError: Boolean
    abstract val code: Int?
    abstract val message: String?
}
