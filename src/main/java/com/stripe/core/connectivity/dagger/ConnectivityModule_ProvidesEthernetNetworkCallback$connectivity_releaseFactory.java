/*
 * Supplies an EthernetNetworkCallback from ConnectivityModule.INSTANCE with no inputs, so a single
 * shared factory object serves every caller of create().
 */
package com.stripe.core.connectivity.dagger;

import com.stripe.core.connectivity.ethernet.EthernetNetworkCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectivityModule_ProvidesEthernetNetworkCallback$connectivity_releaseFactory implements Factory<EthernetNetworkCallback> {
  @Override
  public EthernetNetworkCallback get() {
    return providesEthernetNetworkCallback$connectivity_release();
  }

  public static ConnectivityModule_ProvidesEthernetNetworkCallback$connectivity_releaseFactory create(
      ) {
    // Returns the same factory object on every call; the class has no fields, so one instance can
    // stand in for all.
    return InstanceHolder.INSTANCE;
  }

  public static EthernetNetworkCallback providesEthernetNetworkCallback$connectivity_release() {
    // A null result from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.providesEthernetNetworkCallback$connectivity_release());
  }

  /**
   * The holder class is initialized only when create() first reads INSTANCE, and JVM class
   * initialization runs once even with concurrent callers, so exactly one factory is made.
   */
  private static final class InstanceHolder {
    private static final ConnectivityModule_ProvidesEthernetNetworkCallback$connectivity_releaseFactory INSTANCE = new ConnectivityModule_ProvidesEthernetNetworkCallback$connectivity_releaseFactory();
  }
}
