package com.stripe.stripeterminal.internal.common.dagger

import com.stripe.stripeterminal.internal.common.appinfo.SdkApplicationInformationFactory
import com.stripe.terminal.appinfo.ApplicationInformation

import dagger.Lazy

/**
 * Holds the factory behind a Dagger Lazy, so building this provider never builds the factory.
 */
internal class DefaultApplicationInformationProvider(
    lazySdkApplicationInformationFactory: Lazy<SdkApplicationInformationFactory>
) {
    // The factory is only resolved and asked for the information on first access.
    private val sdkApplicationInformation: ApplicationInformation by lazy {
        lazySdkApplicationInformationFactory.get().create()
    }
}
