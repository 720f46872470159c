// Stand-in for the image loader's request options (its library ships only as an Android AAR):
// only the member that this project reads.
package coil.request

import android.content.Context

class Options(val context: Context)
