// Stand-in for the LINE SDK's internal URI helper (not served here).
package uriutil

import android.net.Uri

object UriBuilder {
    @JvmStatic
    fun build(baseUri: Uri, vararg paths: String): Uri =
        baseUri.buildUpon().apply { paths.forEach { appendEncodedPath(it) } }.build()
}
