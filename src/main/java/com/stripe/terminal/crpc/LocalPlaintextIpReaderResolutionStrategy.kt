/*
 * Uses the same hyphenated-IP host rule but builds a plain http URL, still on port 4443.
 */
package com.stripe.terminal.crpc

import com.stripe.jvmcore.crpcclient.CrpcServiceResolver

internal object LocalPlaintextIpReaderResolutionStrategy : CrpcServiceResolver.ResolutionStrategy {
    override fun resolve(ipAddress: String?, baseUrl: String?): String {
        // A null ipAddress makes this null, which the template below prints as the text null.
        val hyphenatedIPAddress = ipAddress?.replace('.', '-')
        return "http://$hyphenatedIPAddress.$baseUrl:4443"
    }
}
