/*
 * Supplies request buses: create always returns the single shared factory, while get and
 * newInstance each build a new RequestBus.
 */
package io.audioengine.mobile;

import dagger.internal.Factory;

public final class RequestBus_Factory implements Factory<RequestBus> {
  private static final RequestBus_Factory INSTANCE = new RequestBus_Factory();

  @Override
  public RequestBus get() {
    return new RequestBus();
  }

  public static RequestBus_Factory create() {
    return INSTANCE;
  }

  public static RequestBus newInstance() {
    return new RequestBus();
  }
}
