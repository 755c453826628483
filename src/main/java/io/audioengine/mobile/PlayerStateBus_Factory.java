/*
 * Supplies state buses: create always returns the single shared factory, while get and newInstance
 * each build a new, separate bus.
 */
package io.audioengine.mobile;

import dagger.internal.Factory;

public final class PlayerStateBus_Factory implements Factory<PlayerStateBus> {
  private static final PlayerStateBus_Factory INSTANCE = new PlayerStateBus_Factory();

  @Override
  public PlayerStateBus get() {
    return new PlayerStateBus();
  }

  public static PlayerStateBus_Factory create() {
    return INSTANCE;
  }

  public static PlayerStateBus newInstance() {
    return new PlayerStateBus();
  }
}
