/*
 * Holds two fixed composable lambdas that draw ConversationEndedCard from a
 * ComposerState.ConversationEnded value. Both use the same status text from a string resource. The
 * first passes only that state, while the second adds an onClick handler and a
 * ConversationEndedCta with a title and icon. Each lambda forwards its composer and changed flags,
 * wraps the call in an optional trace event, and skips to the group end when the flags and
 * composer allow it.
 */
@file:Suppress("unused", "UNCHECKED_CAST")

package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.conversation.states.ComposerState
import io.intercom.android.sdk.ui.common.StringProvider

internal object `ComposableSingletons$ConversationEndedCardKt` {
    /**
     * The first argument is this lambda's key and is repeated in its traceEventStart call.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-867938680, false,
        { composer: Composer, changed: Int ->
            if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
                // Guarded so that a trace event opens only while tracing is active, matching the
                // guarded end below.
                if (isTraceInProgress()) {
                    traceEventStart(-867938680,
                        changed, -1,
                        "io.intercom.android.sdk.m5.components.ComposableSingletons${'$'}ConversationEndedCardKt.lambda-1.<anonymous> (ConversationEndedCard.kt:64)")
                }
                // No onClick or cta is passed here, so the card gets only the status.
                ConversationEndedCard(
                    conversationEndedState = ComposerState.ConversationEnded(
                        status = StringProvider.StringRes(id = R.string.intercom_conversation_has_ended)
                    ),
                    composer = composer,
                    changed = changed,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Taken when changed and 0xb equals 2 while the composer is skipping; for example
                // changed = 2 skips, while changed = 1 gives 1 and runs the body.
                composer.skipToGroupEnd()
            }
        }) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-1449960304, false,
        { composer: Composer, changed: Int ->
            if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-1449960304,
                        changed, -1,
                        "io.intercom.android.sdk.m5.components.ComposableSingletons${'$'}ConversationEndedCardKt.lambda-2.<anonymous> (ConversationEndedCard.kt:76)")
                }
                // onClick is an empty lambda, so a tap does nothing here. The cta title is a
                // literal wrapped in StringProvider.ActualString, while the status still comes
                // from a resource id through StringProvider.StringRes.
                ConversationEndedCard(
                    onClick = {},
                    conversationEndedState = ComposerState.ConversationEnded(
                        status = StringProvider.StringRes(id = R.string.intercom_conversation_has_ended),
                        cta = ComposerState.ConversationEnded.ConversationEndedCta(
                            title = StringProvider.ActualString("Send a message"),
                            iconResId = R.drawable.intercom_send_message_icon
                        )
                    ),
                    composer = composer,
                    changed = changed,
                )
                // Ends the trace event started for this lambda, keeping start and end paired.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Same skip rule as lambda_1: the card is not redrawn and the composer moves past
                // its group.
                composer.skipToGroupEnd()
            }
        }) as Function2<Composer, Int, Unit>
}
