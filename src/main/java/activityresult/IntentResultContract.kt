package activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * A contract whose input is the Intent to launch and whose output is the plain ActivityResult.
 */
class IntentResultContract : ActivityResultContract<Intent, ActivityResult>() {

    /**
     * The given intent is launched unchanged.
     */
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    /**
     * Result code and intent, which may be null, are passed through without checks.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
