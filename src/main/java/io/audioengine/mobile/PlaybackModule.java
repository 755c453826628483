/*
 * Supplies the audio and power system services by looking them up on the given Context and casting
 * each result to its manager type.
 */
package io.audioengine.mobile;

import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;

class PlaybackModule {

  AudioManager provideAudioManager(Context context) {
    return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  PowerManager providePowerManager(Context context) {
    return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
  }
}
