package com.stripe.cancelintent

import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.enum_.AdapterType
import java.util.concurrent.ConcurrentHashMap

/** Keeps the operation in flight on each intent, with its adapter, until it completes. */
internal class DefaultCancelIntentManager : CancelIntentManager {
    private val operations = ConcurrentHashMap<String, Pair<CancelableIntentOperation, AdapterType>>()

    override fun cancelIntent(intentId: String) {
        val (operation, _) = operations[intentId]
            ?: throw TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "No operation in progress for intent $intentId")
        operation.cancelIntent()
    }

    override fun onQueueIntentOperation(intentId: String, intentOperation: CancelableIntentOperation, adapterType: AdapterType) {
        operations[intentId] = intentOperation to adapterType
    }

    /** Only the operation that is stored for the intent is removed. */
    override fun onCompleteIntentOperation(intentId: String, intentOperation: CancelableIntentOperation) {
        operations.computeIfPresent(intentId) { _, entry -> entry.takeIf { it.first !== intentOperation } }
    }
}
