// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

public enum DownloadStatus { NOT_DOWNLOADED, QUEUED, DOWNLOADING, PAUSED, DOWNLOADED }
