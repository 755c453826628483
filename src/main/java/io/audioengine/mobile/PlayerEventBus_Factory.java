/*
 * Supplies event buses: create always returns the single shared factory, while get and newInstance
 * each build a new, separate bus.
 */
package io.audioengine.mobile;

import dagger.internal.Factory;

public final class PlayerEventBus_Factory implements Factory<PlayerEventBus> {
  private static final PlayerEventBus_Factory INSTANCE = new PlayerEventBus_Factory();

  @Override
  public PlayerEventBus get() {
    return new PlayerEventBus();
  }

  public static PlayerEventBus_Factory create() {
    return INSTANCE;
  }

  public static PlayerEventBus newInstance() {
    return new PlayerEventBus();
  }
}
