/*
 * Supplies a WifiNetworkCallback built by ConnectivityModule.INSTANCE from a WifiManager and an
 * application CoroutineScope, each taken from its own provider. get() resolves both and passes
 * them to the static method, which is also usable with values already in hand and which refuses a
 * null result.
 */
package com.stripe.core.connectivity.dagger;

import android.net.wifi.WifiManager;

import com.stripe.core.connectivity.wifi.WifiNetworkCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ConnectivityModule_ProvidesWifiNetworkCallback$connectivity_releaseFactory implements Factory<WifiNetworkCallback> {
  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  public ConnectivityModule_ProvidesWifiNetworkCallback$connectivity_releaseFactory(
      Provider<WifiManager> wifiManagerProvider, Provider<CoroutineScope> appScopeProvider) {
    this.wifiManagerProvider = wifiManagerProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public WifiNetworkCallback get() {
    // Calls wifiManagerProvider before appScopeProvider because Java evaluates arguments left to
    // right; every call repeats both lookups and builds a fresh callback through the module.
    return providesWifiNetworkCallback$connectivity_release(wifiManagerProvider.get(), appScopeProvider.get());
  }

  public static ConnectivityModule_ProvidesWifiNetworkCallback$connectivity_releaseFactory create(
      Provider<WifiManager> wifiManagerProvider, Provider<CoroutineScope> appScopeProvider) {
    return new ConnectivityModule_ProvidesWifiNetworkCallback$connectivity_releaseFactory(wifiManagerProvider, appScopeProvider);
  }

  public static WifiNetworkCallback providesWifiNetworkCallback$connectivity_release(
      WifiManager wifiManager, CoroutineScope appScope) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of returning it.
    return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.providesWifiNetworkCallback$connectivity_release(wifiManager, appScope));
  }
}
