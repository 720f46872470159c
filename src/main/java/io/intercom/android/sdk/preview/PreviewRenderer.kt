/*
 * Renders the messenger's sample UI to PNG files from a plain JVM program. Some entries in
 * previews find a preview function by reflection, with a null receiver and the current composer.
 * Others call a sample lambda with that composer, and the ticket entries are used as they are. The
 * reflective lookup runs inside the returned lambda, so a missing class or method throws only when
 * that entry is rendered. main walks the map in insertion order, renders each entry off screen
 * with renderPng and writes one file per name.
 */
package io.intercom.android.sdk.preview

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.unit.Density
import io.intercom.android.sdk.m5.components.`ComposableSingletons$AvatarGroupKt`
import io.intercom.android.sdk.m5.components.`ComposableSingletons$AvatarTriangleGroupKt`
import io.intercom.android.sdk.m5.components.`ComposableSingletons$BotAndHumansFacePileKt`
import io.intercom.android.sdk.m5.components.`ComposableSingletons$ConversationEndedCardKt`
import io.intercom.android.sdk.survey.ui.questiontype.choice.`ComposableSingletons$ChoicePillKt`
import io.intercom.android.sdk.survey.ui.questiontype.choice.`ComposableSingletons$MultipleChoiceQuestionKt`
import io.intercom.android.sdk.survey.ui.questiontype.choice.`ComposableSingletons$OtherOptionKt`
import io.intercom.android.sdk.survey.ui.questiontype.choice.`ComposableSingletons$SingleChoiceQuestionKt`
import io.intercom.android.sdk.tickets.ComposableSingletons
import io.intercom.android.sdk.ui.theme.IntercomTheme
import java.io.File
import org.jetbrains.skia.EncodedImageFormat

/** A preview function, found by name as a preview tool finds it, and called with the composer. */
private fun preview(fileClass: String, name: String): @Composable () -> Unit = {
    Class.forName("io.intercom.android.sdk.m5.components.$fileClass")
        .getDeclaredMethod(name, Composer::class.java, Int::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .invoke(null, currentComposer, 0)
}

/** A sample lambda in its lowered form, called with the composer. */
private fun sample(lambda: (Composer, Int) -> Unit): @Composable () -> Unit =
    { lambda(currentComposer, 0) }

/** The 5 previews and 23 sample lambdas of the messenger's components, by name. */
internal val previews: Map<String, @Composable () -> Unit> = linkedMapOf(
    "FooterNoticePillPreview" to preview("FooterNoticeKt", "FooterNoticePillPreview"),
    "HomeCardScaffoldPreview" to preview("HomeCardScaffoldKt", "HomeCardScaffoldPreview"),
    "HomeItemPreview" to preview("HomeItemKt", "HomeItemPreview"),
    "HomeItem2Preview" to preview("HomeItemKt", "HomeItem2Preview"),
    "HomeItem3Preview" to preview("HomeItemKt", "HomeItem3Preview"),
    "AvatarGroup-1" to sample(`ComposableSingletons$AvatarGroupKt`.lambda_1),
    "AvatarGroup-2" to sample(`ComposableSingletons$AvatarGroupKt`.lambda_2),
    "AvatarTriangleGroup-1" to sample(`ComposableSingletons$AvatarTriangleGroupKt`.lambda_1),
    "AvatarTriangleGroup-2" to sample(`ComposableSingletons$AvatarTriangleGroupKt`.lambda_2),
    "AvatarTriangleGroup-3" to sample(`ComposableSingletons$AvatarTriangleGroupKt`.lambda_3),
    "BotAndHumansFacePile-1" to sample(`ComposableSingletons$BotAndHumansFacePileKt`.lambda_1),
    "BotAndHumansFacePile-2" to sample(`ComposableSingletons$BotAndHumansFacePileKt`.lambda_2),
    "ConversationEndedCard-1" to sample(`ComposableSingletons$ConversationEndedCardKt`.lambda_1),
    "ConversationEndedCard-2" to sample(`ComposableSingletons$ConversationEndedCardKt`.lambda_2),
    "ChoicePill-1" to sample(`ComposableSingletons$ChoicePillKt`.lambda_1),
    "ChoicePill-2" to sample(`ComposableSingletons$ChoicePillKt`.lambda_2),
    "ChoicePill-3" to sample(`ComposableSingletons$ChoicePillKt`.lambda_3),
    "ChoicePill-4" to sample(`ComposableSingletons$ChoicePillKt`.lambda_4),
    "OtherOption-1" to sample(`ComposableSingletons$OtherOptionKt`.lambda_1),
    "MultipleChoiceQuestion-1" to sample(`ComposableSingletons$MultipleChoiceQuestionKt`.lambda_1),
    "SingleChoiceQuestion-1" to sample(`ComposableSingletons$SingleChoiceQuestionKt`.lambda_1),
    "TicketProgressBanner-1" to ComposableSingletons.TicketProgressBannerKt.lambda_1,
    "TicketProgressBanner-2" to ComposableSingletons.TicketProgressBannerKt.lambda_2,
    "TicketProgressIndicator-1" to ComposableSingletons.TicketProgressIndicatorKt.lambda_1,
    "TicketTimelineCard-1" to ComposableSingletons.TicketTimelineCardKt.lambda_1,
    "TicketTimelineCard-2" to ComposableSingletons.TicketTimelineCardKt.lambda_2,
    "TicketTimelineCard-3" to ComposableSingletons.TicketTimelineCardKt.lambda_3,
    "TicketTimelineCard-4" to ComposableSingletons.TicketTimelineCardKt.lambda_4,
)

/** Composes [content] inside the theme, off screen, and gives the picture as PNG. */
internal fun renderPng(content: @Composable () -> Unit): ByteArray {
    // 800 by 600 pixels at density 2, so the content has 400 by 300 dp to lay out in.
    val scene = ImageComposeScene(width = 800, height = 600, density = Density(2f)) {
        // The Surface paints the theme's background colour behind the content, so the image does
        // not take the bare scene background.
        IntercomTheme { Surface(color = IntercomTheme.colors.background) { content() } }
    }
    // The finally block closes the scene even when rendering or encoding throws.
    try {
        // encodeToData may give null, and !! turns that into a NullPointerException rather than an
        // empty file.
        return scene.render().encodeToData(EncodedImageFormat.PNG)!!.bytes
    } finally {
        scene.close()
    }
}

/** Writes each preview to `<directory>/<name>.png`; the directory is the first argument, or target/previews. */
fun main(args: Array<String>) {
    // mkdirs also creates missing parent directories. Its result is ignored, so a directory that
    // already exists is fine.
    val directory = File(args.firstOrNull() ?: "target/previews").apply { mkdirs() }
    // Each name is a distinct map key, so each entry gets its own file. A file of that name is
    // overwritten, and entries are rendered one after another.
    previews.forEach { (name, content) -> File(directory, "$name.png").writeBytes(renderPng(content)) }
    // With the map as listed, the count is 28.
    println("Wrote ${previews.size} previews to $directory")
}
