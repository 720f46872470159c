/*
 * Builds a service whose cRPC client comes from the injected builder, with the base URL fixed once
 * per resolve call by the resolution strategy.
 */
package com.stripe.jvmcore.crpcclient

import com.stripe.crpcclient.CrpcClient
import com.stripe.jvmcore.dagger.lazilyMap
import dagger.Lazy

class DefaultCrpcServiceResolver<ServiceType>(
    private val crpcClientBuilder: Lazy<CrpcClient.Builder>,
    private val resolutionStrategy: CrpcServiceResolver.ResolutionStrategy,
    private val serviceProvider: (crpcClient: Lazy<CrpcClient>) -> ServiceType,
) : CrpcServiceResolver<ServiceType> {

    override fun resolve(ipAddress: String, baseUrl: String): ServiceType {
        // The URL is resolved once, up front, and reused by the lazily built client.
        val url = resolutionStrategy.resolve(ipAddress, baseUrl)
        // The provider gets a Lazy, so the client is built with this URL only when that Lazy is
        // read.
        return serviceProvider(
            crpcClientBuilder.lazilyMap { builder ->
                builder
                    .baseUrlProvider { url }
                    .build()
            },
        )
    }
}
