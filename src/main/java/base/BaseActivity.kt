/*
 * Activity base that hands an intent's data URI to ActivityNavigator when the activity is created
 * and again on each later intent delivered to the running instance.
 */
package base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import navigation.ActivityNavigator

open class BaseActivity : AppCompatActivity() {
    open fun getPageName(): String = javaClass.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openIntentData(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openIntentData(intent)
    }

    // A link or a tapped notification brings its URL as the intent's data.
    private fun openIntentData(intent: Intent) {
        // An intent without a data URI is ignored; for one with a URI, handleIntent runs before
        // openUrl.
        val uri = intent.data ?: return
        ActivityNavigator.getInstance().handleIntent(intent)
        ActivityNavigator.getInstance().openUrl(this, uri, false)
    }
}
