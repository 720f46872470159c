/*
 * Supplies a network-availability check and one callback per transport (cellular, Ethernet, Wi-Fi)
 * to the Dagger graph. The callbacks are singletons, so every injector in a component shares one
 * of each. The cellular and Wi-Fi callbacks share the application scope, while the Ethernet one
 * hands its base class a null scope.
 */
package com.stripe.core.connectivity.dagger

import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.stripe.core.connectivity.cellular.CellularNetworkCallback
import com.stripe.core.connectivity.ethernet.EthernetNetworkCallback
import com.stripe.core.connectivity.wifi.WifiNetworkCallback
import com.stripe.network.IsNetworkAvailableProvider
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
object ConnectivityModule {
    /** Reads [isNetworkAvailable] at each call. */
    @Provides
    fun provideIsNetworkAvailableProvider(isNetworkAvailable: Provider<Boolean>): IsNetworkAvailableProvider =
        IsNetworkAvailableProvider { isNetworkAvailable.get() }

    /**
     * JvmName pins the JVM name of this internal function, which is the name the Java-side Dagger
     * code calls.
     */
    @Provides
    @Singleton
    @JvmName("providesCellularNetworkCallback\$connectivity_release")
    internal fun providesCellularNetworkCallback(telephonyManager: TelephonyManager, appScope: CoroutineScope) =
        CellularNetworkCallback(telephonyManager, appScope)

    @Provides
    @Singleton
    @JvmName("providesEthernetNetworkCallback\$connectivity_release")
    internal fun providesEthernetNetworkCallback() = EthernetNetworkCallback()

    @Provides
    @Singleton
    @JvmName("providesWifiNetworkCallback\$connectivity_release")
    internal fun providesWifiNetworkCallback(wifiManager: WifiManager, appScope: CoroutineScope) =
        WifiNetworkCallback(wifiManager, appScope)
}
