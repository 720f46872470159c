/*
 * Adapts FormatSerializer to Retrofit's response side, decoding each ResponseBody into a T with
 * the fixed loader strategy.
 */
package converter

import kotlinx.serialization.DeserializationStrategy

import okhttp3.ResponseBody

import retrofit2.Converter

/**
 * A responses parser via custom serialization format
 */
internal class ResponseBodyConverter<T: Any>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: FormatSerializer) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T {
        return serializer.deserialize(loader, value)
    }
}
