/*
 * Adapts FormatSerializer to Retrofit's request side: each outgoing value is encoded with the
 * fixed saver strategy and sent with the configured content type.
 */
package converter

import kotlinx.serialization.SerializationStrategy

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Converter

/**
 * A requests body serializer via custom serialization format
 */
internal class RequestBodyConverter<T: Any>(
        private val contentType: MediaType,
        private val saver: SerializationStrategy<T>,
        private val serializer: FormatSerializer) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        return serializer.serialize(contentType, saver, value)
    }
}
