package io.intercom.android.sdk.m5.conversation.states

import io.intercom.android.sdk.ui.common.StringProvider

/** What the bottom of a conversation shows. */
sealed class ComposerState {
    /** The conversation has ended: its [status], and maybe a call to action. */
    data class ConversationEnded(
        val status: StringProvider,
        val cta: ConversationEndedCta? = null,
    ) : ComposerState() {
        data class ConversationEndedCta(val title: StringProvider, val iconResId: Int)
    }
}
