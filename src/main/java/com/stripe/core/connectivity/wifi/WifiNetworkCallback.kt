package com.stripe.core.connectivity.wifi

import android.net.wifi.WifiManager
import com.stripe.core.connectivity.TransportNetworkCallback
import kotlinx.coroutines.CoroutineScope

/** Follows the Wi-Fi networks; [wifiManager] is the radio they run over. */
class WifiNetworkCallback(
    val wifiManager: WifiManager,
    appScope: CoroutineScope,
) : TransportNetworkCallback(appScope)
