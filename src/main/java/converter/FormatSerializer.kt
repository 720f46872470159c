/*
 * Puts a kotlinx.serialization format behind OkHttp body types. deserialize turns a ResponseBody
 * into a value, and serialize turns a value into a RequestBody of the given media type.
 * serializerFor looks up a serializer for a reflected Java type through the format's serializers
 * module. The one subtype shown handles string formats.
 */
package converter

import java.lang.reflect.Type

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

sealed class FormatSerializer {

    abstract fun <T> deserialize(strategy: DeserializationStrategy<T>, body: ResponseBody): T

    abstract fun <T : Any> serialize(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody

    protected abstract fun getSerialFormat(): SerialFormat

    class StringFormatSerializer(private val format: StringFormat) : FormatSerializer() {
        override fun <T> deserialize(strategy: DeserializationStrategy<T>, body: ResponseBody): T {
            // body.string() reads the whole body into memory and closes it, so the body cannot be
            // read again afterwards.
            return format.decodeFromString(strategy, body.string())
        }

        override fun <T : Any> serialize(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody {
            val payload = format.encodeToString(saver, value)
            return RequestBody.create(contentType, payload)
        }

        override fun getSerialFormat() = format
    }

    /**
     * Resolving through serializersModule means contextual serializers registered on the format
     * are found, not just the built-in ones.
     */
    fun serializerFor(type: Type): KSerializer<Any> = getSerialFormat().serializersModule.serializer(type)
}
