package converter

import kotlinx.serialization.StringFormat

import okhttp3.MediaType

import retrofit2.Converter

/**
 * Returns a converter factory that reads and writes bodies of [contentType] with this format.
 */
internal fun StringFormat.asConverterFactory(contentType: MediaType): Converter.Factory {
    // Bodies are handled as text through StringFormatSerializer, so the format must be
    // string-based.
    return SerializationConverterFactory(
        contentType,
        FormatSerializer.StringFormatSerializer(this)
    )
}
