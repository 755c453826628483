// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile

internal fun log(message: String) {
    android.util.Log.d("AudioEngine", message)
}
