package com.stripe.jvmcore.crpcclient

/** Gives the RPC service of the reader at an IP address. */
interface CrpcServiceResolver<ServiceType> {
    fun resolve(ipAddress: String, baseUrl: String): ServiceType

    /** Turns a reader's IP address and the base URL into the service's URL. */
    fun interface ResolutionStrategy {
        fun resolve(ipAddress: String?, baseUrl: String?): String
    }
}
