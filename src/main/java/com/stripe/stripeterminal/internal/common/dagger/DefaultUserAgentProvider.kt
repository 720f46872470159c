/*
 * Builds the REST UserAgent from application information read through the provider delegate,
 * creates it once on the first get(), and returns that instance afterwards.
 */
package com.stripe.stripeterminal.internal.common.dagger

import com.stripe.jvmcore.environment.UserAgentProvider
import com.stripe.proto.model.rest.UserAgent
import com.stripe.terminal.appinfo.ApplicationInformation
import com.stripe.terminal.appinfo.ApplicationInformationProvider

/**
 * An implementation of [UserAgentProvider] that relies on [ApplicationInformation]
 */
class DefaultUserAgentProvider(
    applicationInformationProvider: ApplicationInformationProvider
) : UserAgentProvider {
    private val appInfo: ApplicationInformation by applicationInformationProvider

    private val userAgent by lazy {
        // The arguments go to the constructor by position: client type, client version, then the
        // device UUID value.
        UserAgent(
            appInfo.clientType,
            appInfo.clientVersion,
            appInfo.deviceUuid.value
        )
    }

    override fun get(): UserAgent = userAgent
}
