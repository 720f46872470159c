/*
 * Provides home screen building blocks: a footer notice pill, a card frame that puts a bold title
 * above any content, and an item row with icon, texts and an optional badge. Each is a plain
 * composable on a white background, with theme colours for text. The pill reuses
 * AvatarGroupContent for its overlapping avatars.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.m5.home.states.HomeItemBadge
import io.intercom.android.sdk.ui.common.AndroidResources
import io.intercom.android.sdk.ui.theme.IntercomTheme

/** A pill with the team's avatars, the notice and a dismiss cross, shown at once. */
@Composable
fun FooterNoticePillWithoutAnimation(text: String, avatars: List<AvatarWrapper>, onDismissClick: () -> Unit) {
    // RoundedCornerShape(50) rounds by 50 percent of the height, so the ends are fully round.
    Row(
        Modifier.background(Color.White, RoundedCornerShape(50)).padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // At 24dp each avatar overlaps the one before by 6dp.
        AvatarGroupContent(avatars, size = 24.dp)
        Text(text, Modifier.padding(horizontal = 8.dp), color = IntercomTheme.colors.primaryText)
        Text("×", Modifier.padding(start = 4.dp), color = IntercomTheme.colors.descriptionText)
    }
}

/** A home screen card: its title above its content. */
@Composable
fun HomeCardScaffold(modifier: Modifier, expandedTitle: String, content: @Composable () -> Unit) {
    Column(modifier.background(Color.White, RoundedCornerShape(12.dp))) {
        Text(expandedTitle, Modifier.padding(horizontal = 20.dp, vertical = 16.dp), fontWeight = FontWeight.Bold)
        // The content is drawn under the title with no padding of its own, so it must set its own
        // insets.
        content()
    }
}

/** A home screen row: icon, title (a resource or short text), description, and a badge at its end. */
@Composable
fun HomeItem(
    leadingIcon: Int,
    title: Int? = null,
    titleShort: String? = null,
    description: String? = null,
    badge: HomeItemBadge? = null,
) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(AndroidResources.drawable(leadingIcon), contentDescription = null, Modifier.size(24.dp))
        Spacer(Modifier.width(12.dp))
        // weight(1f) takes the width left after the icon and badge, which pushes the badge to the
        // row's end.
        Column(Modifier.weight(1f)) {
            // A resource title wins over titleShort, and with neither the title is an empty
            // string.
            Text(title?.let { AndroidResources.string(it) } ?: titleShort.orEmpty(), fontWeight = FontWeight.Bold)
            description?.let { Text(it, color = IntercomTheme.colors.descriptionText) }
        }
        // The when covers every case of the sealed class. A count goes in a small round pill,
        // IconWithIndicator is a bare 10dp dot, and null adds nothing.
        when (badge) {
            is HomeItemBadge.IndicatorWithCount -> Box(
                Modifier.background(IntercomTheme.colors.badge, CircleShape).padding(horizontal = 8.dp, vertical = 2.dp),
            ) { Text(badge.count.toString(), color = Color.White) }
            HomeItemBadge.IconWithIndicator -> Box(Modifier.size(10.dp).background(IntercomTheme.colors.badge, CircleShape))
            null -> Unit
        }
    }
}
