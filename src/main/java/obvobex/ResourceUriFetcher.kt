/*
 * A Coil Mapper that rewrites android.resource URIs naming a resource by type and name into the
 * numeric-id form. A null result means the URI is not in that shape and this mapper does not
 * apply.
 */
package obvobex

import android.content.ContentResolver
import android.net.Uri

import coil.map.Mapper
import coil.request.Options

/**
 * Resolves `android.resource://package/type/name` URIs to
 * `android.resource://package/id` URIs.
 */
class ResourceUriFetcher : Mapper<Uri, Uri> {
    override fun map(data: Uri, options: Options): Uri? {
        if (!isValidResourceUri(data)) return null

        val pkgName = data.authority.orEmpty()
        val packageManager = options.context.packageManager
        // Throws NameNotFoundException if no installed package has this name.
        val resources = packageManager.getResourcesForApplication(pkgName)

        val segments = data.pathSegments
        val resId = resources.getIdentifier(
            segments[1],
            segments[0],
            pkgName,
        )

        // getIdentifier returns 0 when nothing matches, and check turns that into an
        // IllegalStateException.
        check(resId != 0) {
            "Invalid android.resource URI: $data"
        }

        return Uri.parse("android.resource://$pkgName/$resId")
    }

    /**
     * Returns true if [uri] is a `android.resource://` URI
     * in `package/type/name` format that needs manual resolution.
     */
    private fun isValidResourceUri(uri: Uri): Boolean {
        return uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !uri.authority.isNullOrBlank() &&
            uri.pathSegments.size == 2
    }
}
