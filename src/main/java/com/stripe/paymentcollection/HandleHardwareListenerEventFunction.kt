/*
 * Lets callers that expect a (List<String>) -> String reach the locale manager: the preference
 * list goes unchanged to getFirstSupportedISO6391Code.
 */
package com.stripe.paymentcollection

/**
 * Bound function reference to
 * [PaymentCollectionLocaleManager.getFirstSupportedISO6391Code].
 */
internal class HandleHardwareListenerEventFunction(
    private val localeManager: PaymentCollectionLocaleManager,
) : (List<String>) -> String {
    override fun invoke(languagePreferences: List<String>): String =
        localeManager.getFirstSupportedISO6391Code(languagePreferences)
}
