/*
 * Turns a reader IP into a hyphenated subdomain of baseUrl, reached over HTTPS on port 4443.
 */
package com.stripe.terminal.crpc

import com.stripe.jvmcore.crpcclient.CrpcServiceResolver

internal object LocalIpReaderResolutionStrategy : CrpcServiceResolver.ResolutionStrategy {
    override fun resolve(ipAddress: String?, baseUrl: String?): String {
        val hyphenatedIPAddress = ipAddress?.replace('.', '-')
        return "https://$hyphenatedIPAddress.$baseUrl:4443"
    }
}
