/*
 * Loads a stored user id from the default shared preferences at most once, using double-checked
 * locking. The volatile flag gives a lock-free fast path, and the write lock lets only one thread
 * read the preferences.
 */
package app.home.callback

import android.preference.PreferenceManager
import com.facebook.FacebookSdk
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

object UserIdStore {
    @Volatile
    private var userIdLoaded: Boolean = false
    private var userId: String? = null
    private val lock = ReentrantReadWriteLock()

    @JvmStatic
    fun loadUserId() {
        if (!userIdLoaded) {
            lock.writeLock().withLock {
                // Checked again under the lock because another thread may have finished loading
                // while this one waited.
                if (!userIdLoaded) {
                    userId = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                        .getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null)
                    // Set only after userId is assigned, so a thread that sees the volatile flag
                    // as true also sees the loaded value.
                    userIdLoaded = true
                }
            }
        }
    }
}
