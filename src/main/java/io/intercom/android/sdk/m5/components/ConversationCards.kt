/*
 * Draws the card shown when a conversation has ended: a white rounded panel with the status text
 * centred. Below the text a button with icon and title appears only when the state has a call to
 * action. The button runs onClick, which does nothing unless one is given.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.m5.conversation.states.ComposerState
import io.intercom.android.sdk.ui.common.AndroidResources
import io.intercom.android.sdk.ui.common.runComposable
import io.intercom.android.sdk.ui.theme.IntercomTheme

/** The ended conversation's status, and a button for its call to action when it has one. */
fun ConversationEndedCard(
    conversationEndedState: ComposerState.ConversationEnded,
    onClick: () -> Unit = {},
    composer: Composer,
    changed: Int,
) = runComposable(composer, changed) {
    // The background comes before padding in the chain, so the white panel also covers the 16dp
    // padded area.
    Column(
        Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(conversationEndedState.status.getText(), color = IntercomTheme.colors.descriptionText)
        conversationEndedState.cta?.let { cta ->
            Button(onClick = onClick, modifier = Modifier.padding(top = 12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // LocalContentColor inside a Button is the button's content colour, so the
                    // icon is tinted to match the title text.
                    Image(
                        AndroidResources.drawable(cta.iconResId), contentDescription = null, Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(LocalContentColor.current),
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(cta.title.getText())
                }
            }
        }
    }
}
