// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

interface MobileEngineComponent {
    void inject(AudioEngine audioEngine);
}
