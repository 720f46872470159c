/*
 * Holds the messenger's one light colour set and offers it in two ways: IntercomTheme.colors for
 * code that reads IntercomColors fields directly, and the IntercomTheme composable, which copies
 * some of them into a Material 3 colour scheme around its content.
 */
package io.intercom.android.sdk.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The messenger's colours. */
data class IntercomColors(
    val background: Color,
    val primary: Color,
    val onPrimary: Color,
    val primaryText: Color,
    val descriptionText: Color,
    val badge: Color,
)

object IntercomTheme {
    /**
     * Always the light set; the value does not depend on any theme composable being above the
     * caller.
     */
    val colors: IntercomColors
        @Composable
        @ReadOnlyComposable
        get() = LightColors
}

private val LightColors = IntercomColors(
    background = Color(0xFFF6F6F7),
    primary = Color(0xFF1F6FEB),
    onPrimary = Color.White,
    primaryText = Color(0xFF1A1A1A),
    descriptionText = Color(0xFF6B6F76),
    badge = Color(0xFFE5484D),
)

/** The messenger's theme around [content]. */
@Composable
fun IntercomTheme(content: @Composable () -> Unit) {
    // Only primary, onPrimary, background and onSurface come from LightColors; surface is fixed to
    // white, badge and descriptionText have no slot here, and every other slot keeps the
    // lightColorScheme default.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = LightColors.primary,
            onPrimary = LightColors.onPrimary,
            background = LightColors.background,
            surface = Color.White,
            onSurface = LightColors.primaryText,
        ),
        content = content,
    )
}
