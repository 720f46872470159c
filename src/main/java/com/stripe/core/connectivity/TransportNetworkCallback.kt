package com.stripe.core.connectivity

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Keeps the networks of one transport that ConnectivityManager reports to this callback as
 * available and not yet lost. With an [appScope], each change is published on it.
 */
abstract class TransportNetworkCallback(
    private val appScope: CoroutineScope?,
) : ConnectivityManager.NetworkCallback() {
    private val availableNetworks = MutableStateFlow(emptySet<Network>())
    val networks: StateFlow<Set<Network>> = availableNetworks.asStateFlow()

    override fun onAvailable(network: Network) = publish { it + network }

    override fun onLost(network: Network) = publish { it - network }

    private fun publish(change: (Set<Network>) -> Set<Network>) {
        if (appScope == null) {
            availableNetworks.update(change)
        } else {
            appScope.launch { availableNetworks.update(change) }
        }
    }
}
