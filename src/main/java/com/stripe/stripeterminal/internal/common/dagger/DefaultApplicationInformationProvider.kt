/*
 * Exposes the SDK's ApplicationInformation through a property delegate, so a consumer can declare
 * a property `by` this provider and read it.
 */
package com.stripe.stripeterminal.internal.common.dagger

import com.stripe.stripeterminal.internal.common.appinfo.SdkApplicationInformationFactory
import com.stripe.terminal.appinfo.ApplicationInformation
import com.stripe.terminal.appinfo.ApplicationInformationProvider

import dagger.Lazy
import kotlin.reflect.KProperty

internal class DefaultApplicationInformationProvider(
    lazySdkApplicationInformationFactory: Lazy<SdkApplicationInformationFactory>
) : ApplicationInformationProvider {
    // The factory is only resolved and asked for the information on first access.
    private val sdkApplicationInformation: ApplicationInformation by lazy {
        lazySdkApplicationInformationFactory.get().create()
    }

    /**
     * The delegate read operator ignores both the owner and the property, and returns the same
     * cached instance to every delegating property.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>) = sdkApplicationInformation
}
