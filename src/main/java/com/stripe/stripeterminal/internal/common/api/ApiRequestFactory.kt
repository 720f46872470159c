package com.stripe.stripeterminal.internal.common.api

/** Builds the SDK's requests to the payment API; the hand-off client sends none of its own. */
interface ApiRequestFactory
