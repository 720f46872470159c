/*
 * Builds internal models from reader messages: a payment method paired with its payment intent,
 * which may be null, and a Reader made from a discovered reader's serial number alone.
 */
package com.stripe.stripeterminal.internal.common.makers

import com.stripe.proto.api.sdk.DiscoveredReader
import com.stripe.proto.model.rest.PaymentIntent
import com.stripe.proto.model.sdk.PaymentMethod
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.internal.models.PaymentMethodData

object PaymentMethodDataMaker {
    /**
     * The third field, nonCardPaymentMethod, keeps its null default here.
     */
    fun newIpData(ipPaymentMethod: PaymentMethod, ipPaymentIntent: PaymentIntent?) = PaymentMethodData(ipPaymentMethod, ipPaymentIntent)
}

object ReaderMaker {
    /** A reader without a serial number cannot be told apart, and gives null. */
    fun fromDiscoveredReader(discoveredReader: DiscoveredReader): Reader? =
        discoveredReader.serial_number.takeIf { it.isNotEmpty() }?.let { Reader(serialNumber = it) }
}
