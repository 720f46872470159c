/*
 * Renders each entry of previews to PNG and expects 28 of them. It counts the distinct colours
 * over every fourth pixel in each direction, where a single colour means a blank image.
 */
package io.intercom.android.sdk.preview

import java.io.ByteArrayInputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Test

class PreviewRendererTest {
    /** These two sample lambdas are empty in the source: they draw nothing. */
    private val empty = setOf("MultipleChoiceQuestion-1", "SingleChoiceQuestion-1")

    @Test
    fun everyPreviewAndSampleRendersWhatItShows() {
        val colours = previews.mapValues { (_, content) ->
            val image = ImageIO.read(ByteArrayInputStream(renderPng(content)))
            (0 until image.width step 4).flatMap { x -> (0 until image.height step 4).map { y -> image.getRGB(x, y) } }.toSet().size
        }

        assertEquals(28, colours.size)
        // The filter keeps only mismatches: images with drawing whose names are in empty, and
        // blank images whose names are not. Any failure therefore shows the preview by name.
        assertEquals(emptyMap<String, Int>(), colours.filter { (name, count) -> (count > 1) == (name in empty) })
    }
}
