/*
 * Supplies Retrofit with body converters that share one FormatSerializer. For each type Retrofit
 * asks about, it looks up that type's serializer and wraps it in a response or request converter,
 * and the request converter also gets contentType. Annotations are ignored.
 */
package converter

import java.lang.reflect.Type

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Makes the request and response converters of [serializer]'s format for each body type.
 */
internal class SerializationConverterFactory(
    private val contentType: MediaType,
    private val serializer: FormatSerializer
) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Never returns null, so Retrofit uses this factory's converter for every type and
        // consults no factory added after it.
        val loader = serializer.serializerFor(type)
        return ResponseBodyConverter(loader, serializer)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val saver = serializer.serializerFor(type)
        return RequestBodyConverter(contentType, saver, serializer)
    }
}
