/*
 * A fun interface, so a lambda can supply the UserAgent.
 */
package com.stripe.jvmcore.environment

import com.stripe.proto.model.rest.UserAgent

fun interface UserAgentProvider {
    fun get(): UserAgent
}
