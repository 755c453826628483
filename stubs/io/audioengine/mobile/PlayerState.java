// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

public enum PlayerState { IDLE, PREPARING, BUFFERING, PLAYING, PAUSED, STOPPED }
