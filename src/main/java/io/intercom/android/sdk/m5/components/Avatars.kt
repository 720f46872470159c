/*
 * Draws avatars without images as initials on coloured shapes and arranges them in three ways: a
 * row that overlaps, a triangle of up to three, and a bot in front of two humans. AvatarIcon is
 * the drawing primitive the other functions call. The non-composable entry points hand their
 * composer and change flags to runComposable around that content.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.intercom.android.sdk.m5.components.avatar.AvatarShape
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar
import io.intercom.android.sdk.ui.common.runComposable

/**
 * AvatarIcon picks from these colours by the initials' hash, so the same initials always get the
 * same colour.
 */
private val avatarColors = listOf(Color(0xFF5B6CF0), Color(0xFF2BA57A), Color(0xFFE07A2E), Color(0xFFB84FC4))

/** An avatar without an image: its initials on a coloured circle or squircle, white-edged. */
@Composable
internal fun AvatarIcon(avatar: Avatar, size: Dp, modifier: Modifier = Modifier) {
    // Squircle corners are 30% of the size, so a 40dp avatar gets 12dp corners.
    val shape = if (avatar.shape == AvatarShape.SQUIRCLE) RoundedCornerShape(size * 0.3f) else CircleShape
    // The colour index masks the hash to 0..255 so it can't be negative before % 4. For example,
    // the hash of "AB" is 2081, which masks to 33, and 33 % 4 = 1 picks the second colour.
    Box(
        modifier
            .size(size)
            .border(2.dp, Color.White, shape)
            .background(avatarColors[(avatar.initials.hashCode() and 0xff) % avatarColors.size], shape),
        contentAlignment = Alignment.Center,
    ) {
        // Font size is 38% of the size, so 40dp gives 15.2sp.
        Text(avatar.initials, color = Color.White, fontSize = (size.value * 0.38f).sp)
    }
}

/** The avatars in a row, each overlapping the one before. */
@Composable
internal fun AvatarGroupContent(avatars: List<AvatarWrapper>, size: Dp = 32.dp) {
    Row {
        avatars.forEachIndexed { index, wrapper ->
            AvatarIcon(wrapper.avatar, size, Modifier.offset(x = -(size / 4) * index))
        }
    }
}

fun AvatarGroup(avatars: List<AvatarWrapper>, composer: Composer, changed: Int) =
    runComposable(composer, changed) { AvatarGroupContent(avatars) }

/** One avatar; two set diagonally; three in a triangle. */
fun AvatarTriangleGroup(avatars: List<AvatarWrapper>, composer: Composer, changed: Int) = runComposable(composer, changed) {
    val size = 24.dp
    Box(Modifier.size(size * 2)) {
        // In the 48dp box, one avatar is centred at (12,12) and two sit at (0,0) and (24,24). Any
        // other count uses top-middle (12,0), bottom-left (0,24) and bottom-right (24,24).
        val places = when (avatars.size) {
            1 -> listOf(size / 2 to size / 2)
            2 -> listOf(0.dp to 0.dp, size to size)
            else -> listOf(size / 2 to 0.dp, 0.dp to size, size to size)
        }
        // zip stops at the shorter list, so an empty list draws nothing and a longer list shows
        // only its first three avatars.
        avatars.zip(places).forEach { (wrapper, place) ->
            AvatarIcon(wrapper.avatar, size, Modifier.offset(x = place.first, y = place.second))
        }
    }
}

/** A bot's avatar, its name's first letter, in front of the humans behind it on either side. */
fun BotAndHumansFacePile(
    outerRing: Avatar,
    innerRing: Pair<Avatar?, Avatar?>,
    botSize: Dp,
    botNamePlaceholder: String,
    composer: Composer,
    changed: Int,
) = runComposable(composer, changed) {
    // With a 40dp bot the humans are 30dp and the box is 70dp wide, so each human sticks out on
    // one side.
    val humanSize = botSize * 0.75f
    Box(Modifier.size(width = botSize + humanSize, height = botSize), contentAlignment = Alignment.Center) {
        innerRing.first?.let { AvatarIcon(it, humanSize, Modifier.align(Alignment.CenterStart)) }
        innerRing.second?.let { AvatarIcon(it, humanSize, Modifier.align(Alignment.CenterEnd)) }
        // Drawn last so it covers the humans. copy keeps the bot's image and shape but shows the
        // placeholder's first character, or no initials when the placeholder is empty.
        AvatarIcon(outerRing.copy(initials = botNamePlaceholder.take(1)), botSize)
    }
}
