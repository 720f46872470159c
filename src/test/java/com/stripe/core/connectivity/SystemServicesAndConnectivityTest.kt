/*
 * Checks that the system-service factories hand back the context's own services, that the
 * network-availability provider reads its source on every call, and that the cellular, Wi-Fi and
 * Ethernet network callbacks each track the networks of their own transport. Everything runs on
 * Robolectric, so the services and the ConnectivityManager are shadows. The callbacks are
 * registered through the real ConnectivityManager API and then driven directly, so the test never
 * depends on Robolectric raising network events itself.
 */
package com.stripe.core.connectivity

import android.app.AlarmManager
import android.content.Context
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.stripe.core.connectivity.dagger.ConnectivityModule_ProvideIsNetworkAvailableProviderFactory
import com.stripe.core.connectivity.dagger.`ConnectivityModule_ProvidesCellularNetworkCallback$connectivity_releaseFactory` as CellularFactory
import com.stripe.core.connectivity.dagger.`ConnectivityModule_ProvidesEthernetNetworkCallback$connectivity_releaseFactory` as EthernetFactory
import com.stripe.core.connectivity.dagger.`ConnectivityModule_ProvidesWifiNetworkCallback$connectivity_releaseFactory` as WifiFactory
import com.stripe.core.dagger.modules.SystemServiceModule_ProvideAlarmManagerFactory
import com.stripe.core.dagger.modules.SystemServiceModule_ProvideBatteryManagerFactory
import com.stripe.core.dagger.modules.SystemServiceModule_ProvideCameraManagerFactory
import com.stripe.core.dagger.modules.SystemServiceModule_ProvideSensorManagerFactory
import com.stripe.core.dagger.modules.SystemServiceModule_ProvideSubscriptionManagerFactory
import com.stripe.core.dagger.modules.SystemServiceModule_ProvideTelephonyManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class SystemServicesAndConnectivityTest {
    /**
     * The assertSame checks below need this context to return the same instance on repeated
     * getSystemService calls, or the factory result could never be identical to the direct lookup.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun systemServiceFactoriesGiveTheContextsServices() {
        // Each factory gets a lambda as its context provider, and get() resolves the service
        // through it. assertSame requires the very same object, so a factory that built its own
        // manager would fail even if the result were equal.
        assertSame(context.getSystemService(AlarmManager::class.java), SystemServiceModule_ProvideAlarmManagerFactory.create { context }.get())
        assertSame(context.getSystemService(BatteryManager::class.java), SystemServiceModule_ProvideBatteryManagerFactory.create { context }.get())
        assertSame(context.getSystemService(CameraManager::class.java), SystemServiceModule_ProvideCameraManagerFactory.create { context }.get())
        assertSame(context.getSystemService(SensorManager::class.java), SystemServiceModule_ProvideSensorManagerFactory.create { context }.get())
        assertSame(context.getSystemService(SubscriptionManager::class.java), SystemServiceModule_ProvideSubscriptionManagerFactory.create { context }.get())
        assertSame(context.getSystemService(TelephonyManager::class.java), SystemServiceModule_ProvideTelephonyManagerFactory.create { context }.get())
    }

    @Test
    fun networkAvailabilityIsReadAtEachCall() {
        // The lambda captures this local variable by reference, so flipping it later is seen by
        // the provider only if it calls the lambda again.
        var up = false
        val provider = ConnectivityModule_ProvideIsNetworkAvailableProviderFactory.create { up }.get()

        assertEquals(false, provider.isNetworkAvailable())
        up = true
        // A provider that cached the first answer would still return false here. This line is what
        // proves the value is read at each call.
        assertEquals(true, provider.isNetworkAvailable())
    }

    @Test
    fun eachCallbackFollowsItsTransportsNetworks() {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        // The Unconfined dispatcher lets any work the callbacks launch in this scope start at once
        // on the calling thread, so the assertions below see updates without advancing a
        // scheduler.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Keys are the NetworkCapabilities transport constants. The Ethernet factory needs no
        // providers, while the cellular and Wi-Fi ones need a system service and the scope.
        val callbacks = mapOf(
            NetworkCapabilities.TRANSPORT_CELLULAR to CellularFactory.create({ context.getSystemService(TelephonyManager::class.java) }, { scope }).get(),
            NetworkCapabilities.TRANSPORT_WIFI to WifiFactory.create({ context.getSystemService(WifiManager::class.java) }, { scope }).get(),
            NetworkCapabilities.TRANSPORT_ETHERNET to EthernetFactory.create().get(),
        )
        callbacks.forEach { (transport, callback) ->
            connectivityManager.registerNetworkCallback(NetworkRequest.Builder().addTransportType(transport).build(), callback)
        }
        // The shadow exposes the callbacks held by the ConnectivityManager, so the test can invoke
        // the registered instances rather than its own references.
        val registered = shadowOf(connectivityManager).networkCallbacks

        callbacks.values.forEachIndexed { id, callback ->
            val network = ShadowNetwork.newInstance(id)
            // single() fails on zero or several matches, so this also checks that each callback
            // was registered exactly once.
            registered.single { it === callback }.onAvailable(network)
            assertEquals(setOf(network), callback.networks.value)
            callback.onLost(network)
            // After onLost of the only network, the set must be empty again. The first callback
            // loses network 0 before the second ever sees network 1.
            assertEquals(emptySet<Any>(), callback.networks.value)
        }
    }
}
