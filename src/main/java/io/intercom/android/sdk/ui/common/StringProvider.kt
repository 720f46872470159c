package io.intercom.android.sdk.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import io.intercom.android.sdk.R
import org.jetbrains.skia.Image

/** Text given as a string resource or as the text itself. */
sealed class StringProvider {
    data class StringRes(val id: Int) : StringProvider()

    data class ActualString(val value: String) : StringProvider()

    @Composable
    fun getText(): String = when (this) {
        is StringRes -> AndroidResources.string(id)
        is ActualString -> value
    }
}

/**
 * Reads the Android resources that R names, from `res/` on the class path, for drawing off a
 * device: a string from values/strings.xml, a drawable from its PNG.
 */
internal object AndroidResources {
    private fun name(type: Class<*>, id: Int): String =
        type.fields.first { it.getInt(null) == id }.name

    private fun read(path: String): ByteArray =
        checkNotNull(AndroidResources::class.java.getResourceAsStream("/res/$path")) { "No resource $path" }.use { it.readBytes() }

    private val strings: Map<String, String> by lazy {
        Regex("""<string name="([^"]+)">([^<]*)</string>""").findAll(read("values/strings.xml").decodeToString())
            .associate { it.groupValues[1] to it.groupValues[2].replace("\\'", "'") }
    }

    fun string(id: Int): String = strings.getValue(name(R.string::class.java, id))

    fun drawable(id: Int): ImageBitmap =
        Image.makeFromEncoded(read("drawable/${name(R.drawable::class.java, id)}.png")).toComposeImageBitmap()
}
