package com.stripe.core.connectivity.cellular

import android.telephony.TelephonyManager
import com.stripe.core.connectivity.TransportNetworkCallback
import kotlinx.coroutines.CoroutineScope

/** Follows the cellular networks; [telephonyManager] is the modem they run over. */
class CellularNetworkCallback(
    val telephonyManager: TelephonyManager,
    appScope: CoroutineScope,
) : TransportNetworkCallback(appScope)
