/*
 * Declares the builder of the confirm setup intent request, which JackRabbitApiRequestFactory
 * extends.
 */
package com.stripe.jvmcore.terminal.requestfactories.setup

import com.stripe.proto.api.sdk.ConfirmSetupIntentRequest
import com.stripe.proto.model.sdk.OfflineDetails

interface SetupIntentJackRabbitApiFactory {
    fun confirmSetupIntent(setupIntentId: String?, offlineDetails: OfflineDetails?): ConfirmSetupIntentRequest
}
