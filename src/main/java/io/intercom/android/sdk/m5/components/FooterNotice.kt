/*
 * Preview-only code: it draws the footer notice pill inside IntercomTheme with sample content, so
 * the layout can be checked in the IDE preview.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar
import io.intercom.android.sdk.ui.theme.IntercomTheme

@Composable
@Preview(backgroundColor = 0xFFFFFF)
private fun FooterNoticePillPreview() {
    IntercomTheme {
        // Three avatar wrappers and a no-op dismiss callback give the pill its full sample
        // content, and clicks do nothing here.
        FooterNoticePillWithoutAnimation(
            text = "The team will reply in 1314 minutes",
            avatars = listOf(
                AvatarWrapper(Avatar.create("", "SK")),
                AvatarWrapper(Avatar.create("", "LD")),
                AvatarWrapper(Avatar.create("", "LY")),
            ),
            onDismissClick = {},
        )
    }
}
