/*
 * Resolves a CompletableDeferred<PaymentIntent> from a create-payment-intent RPC callback.
 * Failures passed to handleException fail the deferred directly. A received
 * CreatePaymentIntentResponse is first converted by toResult, and only a Success yields a
 * PaymentIntent. An Error inside the response fails the deferred with the exception that toResult
 * produced.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CreatePaymentIntentResponse
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.extensions.CreatePaymentIntentResponseExtensions
import kotlinx.coroutines.CompletableDeferred

internal class CreatePaymentIntentListener(
    private val deferred: CompletableDeferred<PaymentIntent>,
    adapter: ProtoAdapter<CreatePaymentIntentResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<CreatePaymentIntentResponse>(adapter, loggerFactory) {

    override fun handleException(e: TerminalException) {
        deferred.completeExceptionally(e)
    }

    override fun handleResponseContent(result: CreatePaymentIntentResponse) {
        // Whichever branch runs, the deferred settles at most once, because CompletableDeferred
        // ignores any later completion attempt.
        when (val r = with(CreatePaymentIntentResponseExtensions) { result.toResult() }) {
            is CreatePaymentIntentResponseExtensions.CreatePaymentIntentResponseResult.Success ->
                deferred.complete(r.paymentIntent)
            is CreatePaymentIntentResponseExtensions.CreatePaymentIntentResponseResult.Error ->
                deferred.completeExceptionally(r.exception)
        }
    }
}
