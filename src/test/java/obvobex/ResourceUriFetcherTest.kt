/*
 * Tests ResourceUriFetcher.map under Robolectric. A named android.resource URI of the form
 * package/type/name maps to the numeric form package/id. An https URI or one already numeric maps
 * to null, and an unknown name throws IllegalStateException. The @Before step installs package
 * "android" with the system Resources so that names in it can be looked up.
 */
package obvobex

import android.content.pm.PackageInfo
import android.content.res.Resources
import android.net.Uri
import coil.request.Options
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPackageManager

@RunWith(RobolectricTestRunner::class)
class ResourceUriFetcherTest {
    private val context = RuntimeEnvironment.getApplication()
    private val options = Options(context)

    @Before
    fun installTheFrameworkPackage() {
        // On a device, package "android" is the framework, with the system's resources.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "android" })
        ShadowPackageManager.resources["android"] = Resources.getSystem()
    }

    @Test
    fun mapsResourceNamesToIds() {
        // The expected id comes from the same getIdentifier lookup on the system resources, so the
        // test does not depend on the id's actual number.
        val id = context.resources.getIdentifier("ok", "string", "android")

        val mapped = ResourceUriFetcher().map(Uri.parse("android.resource://android/string/ok"), options)

        assertEquals(Uri.parse("android.resource://android/$id"), mapped)
        assertNull(ResourceUriFetcher().map(Uri.parse("https://example.invalid/string/ok"), options))
        assertNull(ResourceUriFetcher().map(Uri.parse("android.resource://android/$id"), options))
    }

    @Test(expected = IllegalStateException::class)
    fun unknownNameFails() {
        ResourceUriFetcher().map(Uri.parse("android.resource://android/string/no_such_name"), options)
    }
}
