/*
 * Preview-only code that draws HomeItem in three sample setups inside IntercomTheme and a Surface:
 * a string-resource title with a description, and two plain-string short titles with different
 * badges.
 */
package io.intercom.android.sdk.m5.components

import android.content.res.Configuration
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.home.states.HomeItemBadge
import io.intercom.android.sdk.ui.theme.IntercomTheme

@Preview("Card")
@Composable
private fun HomeItemPreview() {
    IntercomTheme {
        Surface {
            // Uses a resource-id title and a free-text description, with no badge.
            HomeItem(
                leadingIcon = R.drawable.intercom_send_message_icon,
                title = R.string.intercom_send_us_a_message,
                description = "Usual reply time is a few minutes",
            )
        }
    }
}

@Preview("Card Badge")
@Composable
private fun HomeItem2Preview() {
    IntercomTheme {
        Surface {
            // Passes the badge as IndicatorWithCount with a count of 3, next to a plain-string
            // titleShort instead of a resource title.
            HomeItem(
                leadingIcon = R.drawable.intercom_messages_icon,
                titleShort = "Messages",
                badge = HomeItemBadge.IndicatorWithCount(3),
            )
        }
    }
}

/**
 * The two Preview annotations render this function twice, once in the default mode and once with
 * uiMode set to night, so both can be compared side by side.
 */
@Preview("Card Badge Preview")
@Preview("Card Badge Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun HomeItem3Preview() {
    IntercomTheme {
        Surface {
            HomeItem(
                leadingIcon = R.drawable.intercom_ticket_detail_icon,
                titleShort = "Tickets",
                badge = HomeItemBadge.IconWithIndicator,
            )
        }
    }

    IntercomTheme {
        HomeItem(
            leadingIcon = R.drawable.intercom_ticket_detail_icon,
            titleShort = "Tickets",
            badge = HomeItemBadge.IconWithIndicator,
        )
    }
}
