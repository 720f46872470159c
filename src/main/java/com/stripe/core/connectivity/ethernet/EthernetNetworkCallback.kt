package com.stripe.core.connectivity.ethernet

import com.stripe.core.connectivity.TransportNetworkCallback

/** Follows the Ethernet networks. */
class EthernetNetworkCallback : TransportNetworkCallback(null)
