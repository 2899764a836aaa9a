package feed

import android.content.Context

/**
 * The home page; its context loads the default font data.
 */
class HomePage(@JvmField val pageContext: Context)
