package com.stripe.paymentcollection

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference to
 * [PaymentCollectionLocaleManager.getFirstSupportedISO6391Code].
 */
private class HandleHardwareListenerEventFunction(
    localeManager: PaymentCollectionLocaleManager,
) : (List<String>) -> String,
    FunctionReferenceImpl(
        1,
        localeManager,
        PaymentCollectionLocaleManager::class.java,
        "getFirstSupportedISO6391Code",
        "getFirstSupportedISO6391Code(Ljava/util/List;)Ljava/lang/String;",
        0,
    ) {
    /**
     * Arity 1 and the JVM signature given to the base constructor must match this override. The
     * receiver is the bound localeManager.
     */
    override fun invoke(p0: List<String>): String =
        (receiver as PaymentCollectionLocaleManager).getFirstSupportedISO6391Code(p0)
}
