package obvobex

import coil.request.Options

/**
 * Maps [data] of type [T] to [V] before the image loader fetches it; null when it does not apply.
 */
interface DataMapper<T : Any, V : Any> {
    fun fetch(data: T, options: Options): V?
}
