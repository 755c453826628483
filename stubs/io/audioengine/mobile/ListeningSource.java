// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

interface ListeningSource {
    String getSessionId();
    String getUuid();
    Float getSpeed();
    String getScreenState();
    String getPathToEar();
    SystemInfo getSystemInfo();
    AudioEngineInfo getAudioEngineInfo();
}
