// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile

data class PlaybackEvent(
    override var id: String? = null,
    override val isError: Boolean = false,
    override var code: Int? = null,
    override val message: String? = null,
    val cause: Throwable? = null,
    val content: Content? = null,
    val chapter: Chapter? = null,
    val position: Long = 0,
    val duration: Long = 0,
    val bufferedPosition: Long = 0,
    val bufferedPercentage: Int = 0,
    val speed: Float = 1f) : AudioEngineEvent()
