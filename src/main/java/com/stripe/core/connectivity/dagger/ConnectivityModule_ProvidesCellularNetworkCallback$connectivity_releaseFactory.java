/*
 * Supplies a CellularNetworkCallback built by ConnectivityModule.INSTANCE from a TelephonyManager
 * and an application CoroutineScope, both drawn from providers. get() resolves the two inputs and
 * routes through the static method, which a caller holding ready values can also use directly and
 * which rejects a null result from the module.
 */
package com.stripe.core.connectivity.dagger;

import android.telephony.TelephonyManager;

import com.stripe.core.connectivity.cellular.CellularNetworkCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ConnectivityModule_ProvidesCellularNetworkCallback$connectivity_releaseFactory implements Factory<CellularNetworkCallback> {
  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  public ConnectivityModule_ProvidesCellularNetworkCallback$connectivity_releaseFactory(
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public CellularNetworkCallback get() {
    // Resolves telephonyManagerProvider before appScopeProvider, following Java's left-to-right
    // argument order, then asks the module for a callback; nothing is cached, so every call
    // repeats both lookups.
    return providesCellularNetworkCallback$connectivity_release(telephonyManagerProvider.get(), appScopeProvider.get());
  }

  public static ConnectivityModule_ProvidesCellularNetworkCallback$connectivity_releaseFactory create(
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<CoroutineScope> appScopeProvider) {
    return new ConnectivityModule_ProvidesCellularNetworkCallback$connectivity_releaseFactory(telephonyManagerProvider, appScopeProvider);
  }

  public static CellularNetworkCallback providesCellularNetworkCallback$connectivity_release(
      TelephonyManager telephonyManager, CoroutineScope appScope) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException rather than
    // letting null reach an injection site.
    return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.providesCellularNetworkCallback$connectivity_release(telephonyManager, appScope));
  }
}
