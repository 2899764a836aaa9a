package fbtracking

import android.content.Context
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.appevents.AppEventsLogger

/** App events logger for the given app id and token; null for both means the app's defaults. */
class FacebookTracker(context: Context, applicationId: String?, accessToken: AccessToken?) {
    private val logger = AppEventsLogger.newLogger(context, applicationId, accessToken)

    fun logEvent(eventName: String, parameters: Bundle?) {
        logger.logEvent(eventName, parameters)
    }
}
