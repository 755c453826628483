// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile

data class AudioRoot(val contentId: String, val currentRoot: String, val newRoot: String?)
