/*
 * Packs one deferred task into a Runnable. Each secondary constructor stores two objects and fixes
 * an integer kind, and run() casts the stored objects back according to that kind and does the
 * matching work. Branches range from handing a value to a single callback, through Facebook SDK
 * chores such as install pings, event counting, user data hashing and UI tree upload, to app work:
 * feed page switching, tag page animation, tab preloading and a completion dialog. The instance
 * keeps no mutable state of its own. Everything it changes lives in the objects passed in or in
 * shared static fields, several of which are read and written inside synchronized blocks. Because
 * the casts depend only on kind, the constructor chosen must match the pair of types its branch
 * expects.
 */
package dispatch

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.job.JobParameters
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import callback.ValueCallback
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.inject.Provider
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.adapter.RightItemType
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.dto.HomeTabBean
import com.renlaro.android.hhostore.home.dto.LikeListBean
import com.renlaro.android.hhostore.home.jsapi.HomeApi
import com.renlaro.android.hhostore.home.widget.PointActivityTopView
import executor.CancelableExecutor
import app.home.callback.w_2
import app.home.feed.BaseVideoHolder
import app.home.feed.FeedItemHolder
import app.home.feed.GoldPointPlayerListener
import app.home.feed.ItemTimerTask
import app.home.feed.PointActivityObserver
import app.home.feed.StartedPointObserver
import app.home.feed.TagController
import app.home.feed.VideoPlayerObserver
import fenvato.FenvaToFragment
import fenvato.HomeTabFragment
import bridge.JsResult
import org.json.JSONException
import org.json.JSONObject
import app.points.PointActivityManage
import app.feeds.PointRepository
import popup.DialogImageClickListener
import settings.FeatureSwitch
import app.tallara.SlsLogger
import u9.o_2
import u9.p_2
import u9.q_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

/**
 * Runnable that runs one of several deferred tasks, selected by [kind].
 */
class RunnableDispatcher private constructor(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Kind 29 falls to the else branch of run(). The isCancelled flag is read when run() executes,
     * not when this object is built, so cancelling in between still stops the runnable.
     */
    constructor(executor: CancelableExecutor, runnable: Runnable) : this(29, executor, runnable)

    /**
     * Activity is a Context, so an Activity plus a String resolves to this overload, kind 28,
     * rather than the Context plus String one, kind 4. To get the install ping for an activity,
     * the argument must be typed as Context.
     */
    constructor(activity: Activity, imageUrl: String) : this(28, activity, imageUrl)

    /**
     * With kind 9, the context supplies the shared preferences that hold the stored library mask,
     * and the logger records the event when the mask changes.
     */
    constructor(context: Context, logger: g4.n_2) : this(9, context, logger)

    /**
     * With kind 4, the string is used as the application id, both in the preference key and in the
     * request path.
     */
    constructor(context: Context, applicationId: String) : this(4, context, applicationId)

    /**
     * With kind 10, only an EditText is processed. Any other view makes run() return without doing
     * anything.
     */
    constructor(view: View, watcher: h4.e_2) : this(10, view, watcher)

    /**
     * Kind 1 forwards the list to the wrapper's callback. Element types are not checked.
     */
    constructor(wrapper: ExtensionEmbeddingBackend.SplitListenerWrapper, list: List<*>) : this(1, wrapper, list)

    /**
     * Kind 2 forwards the layout info to the wrapper's callback unchanged.
     */
    constructor(wrapper: SidecarWindowBackend.WindowLayoutChangeCallbackWrapper, info: WindowLayoutInfo) : this(2, wrapper, info)

    /**
     * Kind 18 logs a login heartbeat with the bundle as its parameters.
     */
    constructor(logger: com.facebook.login.m_2, bundle: Bundle) : this(18, logger, bundle)

    /**
     * Kind 19 finishes the given job on the service.
     */
    constructor(service: JobInfoSchedulerService, parameters: JobParameters) : this(19, service, parameters)

    /**
     * With kind 27, the handler may be null. In that case the point count is computed and logged,
     * but nothing is returned to the caller.
     */
    constructor(api: HomeApi, handler: wendu.dsbridge.CompletionHandler<Any>?) : this(27, api, handler)

    /**
     * Kind 0 delivers the typeface to the font callback.
     */
    constructor(callback: ResourcesCompat.FontCallback, typeface: Typeface) : this(0, callback, typeface)

    /**
     * Kind 3 hands the refresh callback to a on the manager.
     */
    constructor(manager: f4.e_2, tokenCallback: AccessToken.AccessTokenRefreshCallback) : this(3, manager, tokenCallback)

    /**
     * Kind 6 reports the batch's progress to the callback.
     */
    constructor(callback: com.facebook.GraphRequestBatch.Callback, batch: f4.d0_2) : this(6, callback, batch)

    /**
     * The static type of the second argument chooses the kind. A single g4.d_2 gives kind 7, which
     * adds one event; a w_2 gives kind 8, which flushes its whole list. Both use the same g4.a_2
     * key.
     */
    constructor(accessTokenAppId: g4.a_2, appEvent: g4.d_2) : this(7, accessTokenAppId, appEvent)

    constructor(accessTokenAppId: g4.a_2, appEvents: w_2) : this(8, accessTokenAppId, appEvents)

    /**
     * The argument order matters. (j4.g_2, TimerTask) gives kind 13, which reschedules the timer,
     * while (String, j4.g_2) gives kind 14, which uploads a tree.
     */
    constructor(indexer: j4.g_2, indexingTask: TimerTask) : this(13, indexer, indexingTask)

    /**
     * With kind 11, a null response code is looked up in the sets like any other value.
     */
    constructor(responseCode: Int?, processedEvents: List<*>) : this(11, responseCode, processedEvents)

    /**
     * A String plus a Bundle gives kind 12, which logs the named event. A String plus a g4.d_2
     * gives kind 16 instead.
     */
    constructor(eventName: String, parameters: Bundle) : this(12, eventName, parameters)

    constructor(applicationId: String, event: g4.d_2) : this(16, applicationId, event)

    /**
     * Kind 14: the string is the serialized tree, which is hashed and posted by runIndexingTree.
     */
    constructor(tree: String, indexer: j4.g_2) : this(14, tree, indexer)

    /**
     * With kind 5, the list must hold Pair<GraphRequest.Callback, GraphResponse>. The cast is
     * unchecked, so an element of another type only fails when the loop reaches it.
     */
    constructor(callbacks: ArrayList<*>, requests: com.facebook.GraphRequestBatch) : this(5, callbacks, requests)

    /**
     * With kind 22, the entry's key must be an EventHandler. The entry's value is never read.
     */
    constructor(entry: Map.Entry<*, *>, event: Event<*>) : this(22, entry, event)

    /**
     * Kind 15 passes the runnable on to the billing wrapper, together with a copy of its r
     * collection.
     */
    constructor(billingClientWrapper: m4.f_2, runnable: Runnable) : this(15, billingClientWrapper, runnable)

    /**
     * Kinds 23 and 24 both take a nullable position. Null is treated like a position other than
     * the holder's own.
     */
    constructor(holder: BaseVideoHolder, position: Int?) : this(23, holder, position)

    /**
     * Kind 25 bumps the item's like count and plays the like animation on the holder's page.
     */
    constructor(holder: ItemTimerTask, item: FenvaToFeedItem) : this(25, holder, item)

    constructor(holder: TagController, position: Int?) : this(24, holder, position)

    /**
     * Kind 26 preloads the tab pages listed in the bean's indexArray.
     */
    constructor(fragment: HomeTabFragment, bean: HomeTabBean) : this(26, fragment, bean)

    /**
     * An o_2 gives kind 21 and a q_2 gives kind 20. Both take the same Provider argument but
     * handle it differently.
     */
    constructor(set: o_2<*>, provider: Provider<*>) : this(21, set, provider)

    constructor(optionalProvider: q_2<*>, provider: Provider<*>) : this(20, optionalProvider, provider)

    /**
     * Kind 17 passes the fetched settings to the callback's onSuccess.
     */
    constructor(callback: com.facebook.internal.FetchedAppSettingsManager.FetchedAppSettingsCallback, settings: com.facebook.internal.FetchedAppSettings) : this(17, callback, settings)

    /**
     * Dispatches on kind using unchecked casts of target and argument. A mismatched pair fails
     * with ClassCastException when run() executes, not at construction. Only the executor
     * constructor produces 29, which is handled by the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.kind) {
            0 -> (this.target as ResourcesCompat.FontCallback).onFontRetrieved(this.argument as Typeface)
            // The list is cast to List<SplitInfo> without checking its elements before being
            // passed on.
            1 -> (this.target as ExtensionEmbeddingBackend.SplitListenerWrapper).callback.accept(this.argument as List<SplitInfo>)
            2 -> (this.target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper).callback.accept(this.argument as WindowLayoutInfo)
            3 -> (this.target as f4.e_2).a(this.argument as AccessToken.AccessTokenRefreshCallback)
            4 -> {
                val context: Context = this.target as Context
                val applicationId: String = this.argument as String
                try {
                    // Every failure in this branch is swallowed by the outer catch, including the
                    // FacebookException thrown for a JSON error. A failed ping therefore stores no
                    // timestamp and is attempted again the next time this kind runs.
                    val identifiers = com.facebook.internal.AttributionIdentifiers.getAttributionIdentifiers(context)
                    val preferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                    // For example, with applicationId "123" the key is "123ping" and the request
                    // path below is "123/activities".
                    val key: String = applicationId + "ping"
                    // A stored value of 0, the default, means no successful ping has been recorded
                    // for this id yet.
                    val lastPing = preferences.getLong(key, 0L)
                    val json: JSONObject
                    try {
                        json = com.facebook.appevents.internal.AppEventsLoggerUtility.getJSONObjectForGraphAPICall(com.facebook.appevents.internal.AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT, identifiers, AppEventsLogger.getAnonymousAppDeviceGUID(context), FacebookSdk.getLimitEventAndDataUsage(context), context)
                    } catch (jex: JSONException) {
                        throw FacebookException("An error occurred while publishing install.", jex)
                    }

                    val publishUrl: String = java.lang.String.format("%s/activities", *arrayOf<Any>(applicationId))
                    val publishRequest = GraphRequest.newPostRequest(null, publishUrl, json, null)
                    // The && short-circuits. The request is executed only when no ping is
                    // recorded, and the time is stored only when the response carries no error. So
                    // each id gets at most one successful ping per preference store.
                    if (lastPing == 0L && publishRequest.executeAndWait().error == null) {
                        val ed = preferences.edit()
                        ed.putLong(key, System.currentTimeMillis())
                        ed.apply()
                    }

                } catch (ignored: Exception) {

                }

            }
            5 -> {
                val pairs = this.target as ArrayList<Pair<GraphRequest.Callback, GraphResponse>>
                val requests = this.argument as com.facebook.GraphRequestBatch
                // Per-request callbacks all run before the batch callbacks in requests.callbacks.
                for (pair in pairs) {
                    // Each per-request callback receives the response it was paired with, not the
                    // batch.
                    pair.first.onCompleted(pair.second)
                }

                // Only after every pair has been handled does each batch callback receive the
                // whole batch.
                for (callback in requests.callbacks) {
                    callback.onBatchCompleted(requests)
                }
            }
            6 -> {
                // The three values are read from the batch object and passed to onBatchProgress as
                // they are.
                val batch = this.argument as f4.d0_2

                (this.target as com.facebook.GraphRequestBatch.OnProgressCallback).onBatchProgress(batch.R, batch.V, batch.T)
            }
            7 -> {
                val accessTokenAppIdPair = this.target as g4.a_2
                val event = this.argument as g4.d_2
                val collection = g4.i_2.b
                // The add happens under the lock on the shared g4.i_2.b. If g returns null for
                // this key, the ?. drops the event without any error.
                synchronized(collection) {
                    collection.g(accessTokenAppIdPair)?.a(event)
                }
                g4.n_2.c.b()

                // Sums the sizes of every c list among the values of S. The collection is locked
                // first and then each w_2 in turn, so the count is taken while neither can change.
                var accumulatedEventCount = 0
                val eventCollection = g4.i_2.b
                synchronized(eventCollection) {
                    for (appEvent in (eventCollection.S as HashMap<*, *>).values) {
                        val sessionEvents = appEvent as w_2
                        synchronized(sessionEvents) {
                            accumulatedEventCount += sessionEvents.c.size
                        }
                    }
                }

                // For example, 101 pending events triggers g4.i_2.a with EVENT_THRESHOLD at once.
                // Otherwise a 15 second schedule is set only while d is null, so events arriving
                // while one schedule is pending do not add another.
                if (accumulatedEventCount > 100) {
                    g4.i_2.a(g4.r_2.EVENT_THRESHOLD)
                } else if (g4.i_2.d == null) {
                    g4.i_2.d = g4.i_2.c.schedule(g4.i_2.e, 15L, TimeUnit.SECONDS)
                }

            }
            8 -> {
                // Kind 8 moves the pending events of one w_2 into the event store; see
                // runAccessTokenFlush.
                this.runAccessTokenFlush()
            }
            9 -> {
                val context: Context = this.target as Context
                val logger = this.argument as g4.n_2
                val parameters = Bundle()

                // The two arrays are parallel. Index i of libClzs is reported under index i of
                // libClzsLogKeys and sets bit i of the mask, so an entry added to one must go in
                // the same place in the other.
                val libClzs = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val libClzsLogKeys = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )

                // For example, if only the first two classes load, kitsBitmask becomes 1 or 2 = 3,
                // and the bundle holds core_lib_included and login_lib_included set to 1.
                var kitsBitmask = 0
                for (i in libClzs.indices) {
                    try {
                        Class.forName(libClzs[i])
                        parameters.putInt(libClzsLogKeys[i], 1)
                        kitsBitmask = kitsBitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                        // We cannot find this class, which is okay since it means the containing
                        // library is not included in the final Android app.
                    }
                }
                val preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                // The event is logged only when the mask differs from the stored one, so an
                // unchanged set of libraries is reported once. If no class is found and nothing is
                // stored yet, both values are 0 and nothing is logged.
                if (preferences.getInt("kitsBitmask", 0) != kitsBitmask) {
                    preferences.edit().putInt("kitsBitmask", kitsBitmask).apply()
                    logger.d("fb_sdk_initialize", null, parameters)
                }
            }
            10 -> {

                val view: View = this.target as View
                val watcher = this.argument as h4.e_2

                if (view is EditText) {
                    val hexText = view.text.toString().trim().lowercase(Locale.getDefault())
                    // Skip empty values, values already handled and overly long values
                    if (hexText.isEmpty() || watcher.R.contains(hexText) || hexText.length > 100) {
                        return
                    }

                    // The value is recorded before any rule is tried, so it is skipped next time
                    // even if no rule matches it now.
                    watcher.R.add(hexText)

                    val userDataValueMap = HashMap<String, String>()
                    val possibleHint = ArrayList<String>()
                    // Candidate hints come from the view's hint, tag, content description and the
                    // entry part of its resource name, in that order.
                    possibleHint.add(com.facebook.appevents.codeless.internal.ViewHierarchy.getHintOfView(view))
                    val viewTag = view.tag
                    if (viewTag != null) {
                        possibleHint.add(viewTag.toString())
                    }

                    val contentDesc = view.contentDescription
                    if (contentDesc != null) {
                        possibleHint.add(contentDesc.toString())
                    }

                    try {
                        if (view.id != View.NO_ID) {
                            val entryName = view.resources.getResourceName(view.id)
                            // A resource name such as "pkg:id/email" splits into two parts and
                            // adds "email". A name with no slash, or with more than one, adds
                            // nothing.
                            val splitEntryName = entryName.split("/".toRegex()).toTypedArray()
                            if (splitEntryName.size == 2) {
                                possibleHint.add(splitEntryName[1])
                            }
                        }
                    } catch (e: Resources.NotFoundException) {
                        // do nothing
                    }

                    // Empty hints and hints longer than 100 characters are dropped. The rest are
                    // lowercased, matching the value.
                    val formattedHint = ArrayList<String>()
                    for (s in possibleHint) {
                        if (!s.isEmpty() && s.length <= 100) {
                            formattedHint.add(s.lowercase(Locale.getDefault()))
                        }
                    }

                    var otherEventHints: ArrayList<String>? = null
                    // The rules are iterated through a HashSet copy, so their order is not fixed.
                    // When several rules match, each one adds its own entry.
                    val rulesSet = HashSet(h4.d_2.e)
                    for (rule in rulesSet) {
                        var valueFormatted = hexText
                        // For rule "r2", every character that is neither a digit nor a dot is
                        // removed. For example, "(12) 3.4" becomes "123.4" before the pattern
                        // check.
                        if ("r2" == rule.a) {
                            val nationalNumberPattern =
                                Pattern.compile("[^\\d.]") // means non-digit
                            val nationalNumberMatcher = nationalNumberPattern.matcher(hexText)
                            valueFormatted = nationalNumberMatcher.replaceAll("")
                        }

                        // An empty pattern accepts any value. A non-empty pattern must match the
                        // whole formatted value, not just a part of it.
                        if (!rule.b.isEmpty()) {
                            val rulePattern = Pattern.compile(rule.b)
                            val ruleMatcher = rulePattern.matcher(valueFormatted)

                            // `matches()` will check whether the whole `valueFormatted` matches `rule.b`
                            if (!ruleMatcher.matches()) {
                                continue
                            }
                        }

                        val focusOnViewHints = ArrayList(rule.c)
                        // Each rule is first tested against the field's own hints. Sibling views
                        // are consulted only if that test fails.
                        if (h4.c_2.b(
                                formattedHint,
                                focusOnViewHints
                            )
                        ) {
                            h4.e_2.a_2.a(
                                h4.e_2.V,
                                userDataValueMap,
                                rule.a,
                                valueFormatted
                            )
                        } else {

                            // Sibling hints are collected once, on the first rule that needs them,
                            // and reused for later rules. A view whose parent is not a ViewGroup
                            // gives an empty list.
                            if (otherEventHints == null) {
                                otherEventHints = ArrayList()
                                val parent = view.parent
                                if (parent is ViewGroup) {

                                    val views = com.facebook.appevents.codeless.internal.ViewHierarchy.getChildrenOfView(parent)
                                    for (siblingView in views) {
                                        // The field itself is excluded, so only its siblings add
                                        // hints here.
                                        if (view != siblingView) {
                                            otherEventHints.addAll(h4.c_2.a(siblingView))

                                        }
                                    }
                                }
                            }
                            if (h4.c_2.b(
                                    otherEventHints,
                                    ArrayList(rule.c)
                                )
                            ) {
                                h4.e_2.a_2.a(
                                    h4.e_2.V,
                                    userDataValueMap,
                                    rule.a,
                                    valueFormatted
                                )
                            }
                        }
                    }

                    // This check on g4.y_2.c runs before the loop, so g4.y_2.a.a() happens ahead
                    // of every read and write of g4.y_2.e below.
                    if (!g4.y_2.c.get()) {
                        g4.y_2.a.a()
                    }

                    for ((key, value) in userDataValueMap) {
                        // The value is trimmed of characters up to space twice and lowercased.
                        // Each key then applies its own normalization below.
                        var trimmedValue = value.trim { it <= ' ' }.trim { it <= ' ' }.lowercase(Locale.getDefault())

                        when (key) {
                            "em" -> if (!Patterns.EMAIL_ADDRESS.matcher(trimmedValue)
                                    .matches()
                            ) {
                                Log.e(
                                    "y",
                                    "Setting email failure: this is not a valid email address"
                                )
                                // An invalid email becomes "" and still goes through sha256hash and the
                                // merge below.
                                trimmedValue = ""
                            }
                            "ph" -> {
                                // For phone values every non-digit is removed. For example, "12-34
                                // 5" becomes "12345".
                                val nonDigitPattern =
                                    Pattern.compile("[^0-9]") // means non-digit
                                val nonDigitMatcher = nonDigitPattern.matcher(trimmedValue)
                                trimmedValue = nonDigitMatcher.replaceAll("")
                            }

                            "ge" -> {
                                // Gender keeps only the first character of the lowercased value,
                                // so "female" becomes "f". A first character other than f or m,
                                // such as in "x", becomes "" and logs an error.
                                trimmedValue =
                                    if (trimmedValue.isEmpty()) "" else trimmedValue.substring(0, 1)
                                if (trimmedValue != "f" && trimmedValue != "m") {
                                    Log.e(
                                        "y",
                                        "Setting gender failure: the supported value for gender is f or m"
                                    )
                                    trimmedValue = ""
                                }
                            }
                            else -> {}
                        }

                        // Only the result of sha256hash is stored, never the plain value.
                        val encryptedTrimmedValue = com.facebook.internal.Utility.sha256hash(trimmedValue)
                        // Under each key, the values are stored as a comma-joined list of hashes,
                        // oldest first.
                        val editingUserData = g4.y_2.e
                        if (editingUserData.containsKey(key)) {
                            // get original value
                            val originalValuesString = editingUserData[key]
                            val originalValues = originalValuesString?.split(",")?.toTypedArray()
                                ?: arrayOf<String>()
                            val originalValuesSet =
                                LinkedHashSet(originalValues.toList())
                            // If this hash is already stored for the key, run() returns here. Any
                            // remaining keys, and the serialization and write below, are then
                            // skipped for this call.
                            if (originalValuesSet.contains(encryptedTrimmedValue)) {
                                return
                            }

                            val newValuesBuilder = StringBuilder()
                            // An entry that exists but holds no values simply receives the new
                            // hash.
                            if (originalValues.isEmpty()) {
                                newValuesBuilder.append(encryptedTrimmedValue)
                            } else if (originalValues.size >= 5) {
                                // Keep at most five values: drop the oldest one
                                for (index in 1 until 5) {
                                    // For example, with five stored hashes h1,h2,h3,h4,h5, indexes
                                    // 1 to 4 are kept and the result is h2,h3,h4,h5,new, so the
                                    // oldest, h1, drops out.
                                    newValuesBuilder.append(originalValues[index])
                                    newValuesBuilder.append(",")
                                }

                                newValuesBuilder.append(encryptedTrimmedValue)
                                originalValuesSet.remove(originalValues[0])
                            } else {
                                // With fewer than five values, the new hash is appended to the
                                // stored string as it stands. For example, "h1,h2" becomes
                                // "h1,h2,new".
                                newValuesBuilder.append(originalValuesString)
                                newValuesBuilder.append(",")
                                newValuesBuilder.append(encryptedTrimmedValue)
                            }

                            editingUserData[key] = newValuesBuilder.toString()
                        } else {
                            // The first value stored for a key is its hash alone, with no comma.
                            editingUserData[key] = encryptedTrimmedValue
                        }
                    }


                    // Serialize the `editingUserData`
                    val encryptedUserData =
                        com.facebook.internal.Utility.mapToJsonStr(g4.y_2.e)

                    // Store encrypted `editingUserData` to SharedPreferences
                    FacebookSdk.getExecutor().execute(
                        g4.x_2("com.facebook.appevents.UserDataStore.internalUserData", encryptedUserData, 0)
                    )

                }
            }
            11 -> {
                val responseCode = this.target as Int?
                val processedEvents = this.argument as List<Nothing>
                // A code found in b leaves the list untouched, and so does a code in neither set.
                // Only a code that is in c and not in b leads to a requeue or a clear.
                if (!i4.g_2.b.contains(responseCode)) {
                    if (i4.g_2.c.contains(responseCode)) {
                        // Retry the events a limited number of times, then drop them
                        if (i4.g_2.f >= 5) {
                            i4.g_2.a.c().clear()
                            i4.g_2.f = 0
                        } else {
                            i4.g_2.a.c().addAll(0, processedEvents)
                            i4.g_2.f++
                        }
                    }
                }
            }
            12 -> {
                val eventName: String = this.target as String
                val parameters: Bundle = this.argument as Bundle
                val context = FacebookSdk.getApplicationContext()
                // A new logger is built from the application context on every call, so no logger
                // is shared between calls.
                val logger = g4.n_2(context, null, null)
                logger.b(eventName, parameters)
            }
            13 -> {
                val indexer = this.target as j4.g_2
                val indexingTask: TimerTask = this.argument as TimerTask
                try {
                    // Cancelling the old timer first keeps only one repeating task. Clearing d
                    // means the next tree hash differs in runIndexingTree, so the next tree is
                    // sent even if it has not changed.
                    indexer.c?.cancel()
                    indexer.d = null
                    val newTimer = Timer()
                    // The task starts at once and repeats every 1000 ms until this timer is
                    // cancelled.
                    newTimer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                    indexer.c = newTimer
                } catch (e: Exception) {
                    // Scheduling errors are only logged. The indexer may be left with its old
                    // timer cancelled and no new one stored.
                    Log.e(
                        j4.g_2.e,
                        "Error scheduling indexing job",
                        e
                    )
                }
            }
            14 -> runIndexingTree()
            15 -> {
                val billingClientWrapper = this.target as m4.f_2
                val runnable: Runnable = this.argument as Runnable
                // ArrayList copies r, so changes to r after this point do not reach the call.
                billingClientWrapper.a("inapp", ArrayList(billingClientWrapper.r), runnable)
            }

            16 -> {
                val applicationId: String = this.target as String
                val event = this.argument as g4.d_2

                // The single event is wrapped in a one-element list.
                q4.d_2.b(q4.d_2.a_2.CUSTOM_APP_EVENTS, applicationId, listOf(event))
            }
            17 -> {
                val callback = this.target as com.facebook.internal.FetchedAppSettingsManager.FetchedAppSettingsCallback
                val settings = this.argument as com.facebook.internal.FetchedAppSettings
                callback.onSuccess(settings)
            }
            18 -> {
                val logger = this.target as com.facebook.login.m_2
                val parameters = this.argument as Bundle
                logger.b.a("fb_mobile_login_heartbeat", parameters)
            }
            19 -> {
                val service = this.target as JobInfoSchedulerService
                val jobParameters = this.argument as JobParameters
                // Passing false tells the job scheduler not to reschedule this job.
                service.jobFinished(jobParameters, false)
            }
            20 -> {
                val optionalProvider = this.target as q_2<Any?>
                val provider = this.argument as Provider<Any?>
                // Only the first call may proceed. The field b must still be the very object
                // p_2.a, compared by identity, otherwise IllegalStateException is thrown.
                if (optionalProvider.b !== p_2.a) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Under the object's lock, the pending value a is taken and cleared and b is set
                // to the provider, so the handover happens once. The handler is called after the
                // lock is released.
                val handler = synchronized(optionalProvider) {
                    val pending = optionalProvider.a
                    optionalProvider.a = null
                    optionalProvider.b = provider
                    pending
                }
                handler!!.e(provider)
            }
            21 -> runHomeTabSwitch()
            22 -> {
                // Only the entry's key is used, as the handler. The value is ignored.
                val entry = this.target as Map.Entry<*, *>
                (entry.key as EventHandler<Any?>).handle(this.argument as Event<Any?>)
            }
            23 -> runPageSwitched()
            24 -> runTagPageSwitched()
            25 -> {
                val likeHolder = this.target as ItemTimerTask
                val item = this.argument as FenvaToFeedItem
                // Like info is created on first use, so an item without it starts from a fresh
                // LikeListBean.
                if (item._likeInfo == null) {
                    item._likeInfo = LikeListBean()
                }
                // The degree is read after the increment, so the animation receives the updated
                // count.
                item._likeInfo.addDegree()
                val degree = item._likeInfo.degree()
                likeHolder.page.playLikeAnimation(degree, null, false, false)
            }
            26 -> runPreloadOtherPages()
            27 -> {
                this.target as HomeApi
                val handler = this.argument as wendu.dsbridge.CompletionHandler<Any>?
                val result = JSONObject()
                try {
                    // A missing point info reports 0. If put fails, the error is printed and the
                    // empty object is still returned.
                    result.put("point", PointRepository.pointInfo?.totalNum ?: 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.i("HomeApi", "getPointCount:result$result")
                handler?.a(JsResult.success(result))
            }
            28 -> runShowTodayCompleteDialog()
            else -> {
                // Kind 29 is the only kind any constructor gives that reaches this branch.
                val executor = this.target as CancelableExecutor
                val function: Runnable = this.argument as Runnable
                if (!executor.isCancelled.get()) {
                    function.run()
                }
            }
        }
    }

    /**
     * Creates the shared SlsLogger lazily with a double check. The second null test inside the
     * class lock stops two threads from both creating one.
     */
    private fun obtainLogger(): SlsLogger {
        if (SlsLogger.instance == null) {
            synchronized(SlsLogger::class.java) {
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = SlsLogger(null)
                }
            }
        }
        return SlsLogger.instance!!
    }

    /**
     * Switches a feed video holder on or off for the shown position. A null position or a
     * different one deactivates the holder if it was resumable. The holder's own position
     * activates it if it was not. Repeated calls in the same state do nothing.
     */
    private fun runPageSwitched() {
        val holder = this.target as BaseVideoHolder
        val position = this.argument as Int?
        val feedList = holder.fragment.feedItems!!
        val pointHolder = holder as FeedItemHolder
        // indexOf returns -1 when the feed item is absent, so such a holder compares unequal to
        // every position and counts as switched away.
        val currentPosition: Int = feedList.indexOf(pointHolder.feedItem)
        var topView: PointActivityTopView? = null
        if (position == null || currentPosition != position) {
            if (holder.resumable) {
                holder.resumable = false
                Log.d(
                    holder.TAG,
                    "switchViewpage,reset,position:" + position + ",currentPosition:" + currentPosition
                )
                // The reports run before startTime, firstFrameTimeMs, endTime and playedUrls are
                // cleared below.
                holder.reportViewTime()
                val feedItem = pointHolder.feedItem
                if (feedItem != null &&
                    RightItemType.valueOf(feedItem.bizType) == RightItemType.WANT
                ) {
                    holder.reportEvent("video_end")
                }
                holder.reportTallaRa()
                // The player is paused, rewound to 0 and released. The observers stored in
                // volumeLive and progressRatio are then detached from it.
                holder.player?.pause()
                holder.player?.seekTo(0L)
                holder.player?.release()
                holder.volumeLive?.let {
                    holder.player?.targetState?.removeObserver(it)
                }
                holder.progressRatio?.let {
                    holder.player?.progress?.removeObserver(it)
                }
                // These flags and timing fields are reset so that the next activation starts from
                // a clean state.
                holder.visible = true
                holder.enabled = true
                holder.startTime = null
                holder.firstFrameTimeMs = null
                holder.endTime = null
                holder.playedUrls.clear()

                holder.reportTallaRa()

                pointHolder.endPageShown = false
            }
        } else if (!holder.resumable) {
            // The holder is marked resumable first, so a second call with the same position does
            // not repeat this block.
            holder.resumable = true
            val item = pointHolder.feedItem
            if (item != null) {
                // For example, an item with two other feeds yields a list of its own feedId
                // followed by the two others, all sent in one exposure event.
                val idList = ArrayList<String>()
                idList.add(item.feedId)
                val otherFeeds = item._otherFeedsList
                if (otherFeeds != null) {
                    for (feeds in otherFeeds) {
                        idList.add(feeds.feedId)
                    }
                }
                obtainLogger().logEvent(
                    "exposure", null, null, mapOf(
                        "link_id" to "common_multi",
                        "id_list" to idList,
                        "cell_type" to "multiple_items",
                        "biz_type" to item.bizType
                    )
                )
            }
            val startPosition: Int = pointHolder.fragment.feedItems!!.indexOf(item)

            Log.d(
                pointHolder.TAG,
                "switchViewpage,start,position:" + position + ",currentPosition:" + startPosition
            )
            pointHolder.start()
            val pointActivityManage = PointActivityManage
            // The coin progress setup runs only when the point activity is not eligible or the
            // fragment is in focused mode. An eligible activity outside focused mode is handled by
            // the top view below instead.
            if (!pointActivityManage.isEligible() || pointHolder.fragment.isFocusedMode) {
                if (pointHolder.feedItem != null) {
                    val fragment = pointHolder.fragment
                    // Items without a point record play the gold coin animation while the video runs
                    val canGainPoints = fragment is FenvaToFragment && fragment.canGainPoints
                    // Coin progress is wired only for items without a point record whose fragment
                    // is a FenvaToFragment with canGainPoints. Otherwise the completion callback
                    // is cleared and the process reset.
                    if (!pointHolder.feedItem!!.hasPointRecord && canGainPoints) {
                        pointHolder.getCoinProcess()!!.setAnimatorCompleteCallback(GoldPointPlayerListener(pointHolder, 2) as ValueCallback<Void>)
                        val process = pointHolder.getCoinProcess()
                        if (process != null) {
                            // Any running timeAnimator is cancelled and dropped, and progress
                            // returns to 0, before the new observers are attached.
                            val animator = process.timeAnimator
                            if (animator != null) {
                                animator.cancel()
                                process.timeAnimator = null
                            }
                            process.progress = 0f
                            process.invalidate()
                        }
                        // The previous observer is removed before a new one is stored and
                        // attached, so repeated activations do not stack observers on the player.
                        pointHolder.volumeLive?.let {
                            pointHolder.player?.targetState?.removeObserver(it)
                        }
                        val stateObserver = VideoPlayerObserver(pointHolder, 4)
                        pointHolder.volumeLive = stateObserver as Observer<Int>
                        pointHolder.player?.targetState?.observe(pointHolder.fragment, stateObserver)
                        pointHolder.progressRatio?.let {
                            pointHolder.player?.progress?.removeObserver(it)
                        }
                        val progressObserver = VideoPlayerObserver(pointHolder, 5)
                        pointHolder.progressRatio = progressObserver as Observer<Float>
                        pointHolder.player?.progress?.observe(pointHolder.fragment, progressObserver)
                    } else {
                        val currentFragment = pointHolder.fragment
                        Log.d(
                            pointHolder.TAG,
                            "getFeedItem().hasPointRecord:" + pointHolder.feedItem!!.hasPointRecord + ",getCanContinueGainPoints" + !(currentFragment is FenvaToFragment && currentFragment.canGainPoints)
                        )
                        pointHolder.getCoinProcess()!!.setAnimatorCompleteCallback(null)
                        pointHolder.getCoinProcess()!!.reset()
                    }
                    val firstViewTime = pointHolder.feedItem?._firstViewTime
                    // A _firstViewTime at or below 0 marks the first view. It is set to the
                    // current time once, and the item is rebound so the binding sees it.
                    if (firstViewTime!! <= 0L) {
                        pointHolder.feedItem!!._firstViewTime = System.currentTimeMillis()
                        pointHolder.pageBinding.setItem(pointHolder.feedItem)
                    }
                }
            }
            // Focused mode hides the top view. Otherwise, when eligible, the checks run in order:
            // a disabled activity hides the view, a completed user or a day already achieved shows
            // ALL_COMPLETE, a completed feed shows COMPLETE, and anything else attaches fresh
            // progress observers.
            if (pointHolder.feedItem != null) {
                val fragment = pointHolder.fragment
                if (fragment.isFocusedMode) {
                    if (fragment is FenvaToFragment) {
                        // When the fragment is not a FenvaToFragment, topView stays null and the
                        // top view steps are skipped.
                        topView = fragment.pointActivityTopView
                    }
                    topView?.setVisibility(View.GONE)
                } else if (pointActivityManage.isEligible()) {
                    val state = PointActivityTopView.DisplayState.ALL_COMPLETE
                    if (fragment is FenvaToFragment) {
                        topView = fragment.pointActivityTopView
                    }
                    if (topView != null) {
                        topView.info = (
                            PointActivityTopView.ActivityViewInfo(
                                pointActivityManage.getActivityType(),
                                pointActivityManage.getRequiredVideoSec(),
                                pointActivityManage.getTotalTime2(), pointActivityManage.getRightsAmount()
                            )
                        )
                        if (!pointActivityManage.isActivityEnabled()) {
                            topView.setVisibility(View.GONE)
                        } else if (pointActivityManage.isUserComplete()) {
                            topView.showState(state)
                        } else if (pointActivityManage.isTodayAchieved()) {
                            topView.showState(state)
                        } else {
                            val itemId: String = pointHolder.feedItem!!.itemId
                            if (pointActivityManage.isFeedCompleted(itemId)) {
                                topView.showState(PointActivityTopView.DisplayState.COMPLETE)
                            } else {
                                // The old state and progress observers are removed before the new
                                // ones are stored, as in the coin branch.
                                pointHolder.positionLive?.let {
                                    pointHolder.player?.state?.removeObserver(it)
                                }
                                // A fresh flag is shared only with the progress observer built
                                // just below.
                                val isLoading = AtomicBoolean(false)
                                val pointStateObserver = PointActivityObserver(pointHolder, topView)
                                pointHolder.positionLive = pointStateObserver as Observer<Int>
                                pointHolder.player?.state?.observe(pointHolder.fragment, pointStateObserver)
                                pointHolder.bufferRatio?.let {
                                    pointHolder.player?.progress?.removeObserver(it)
                                }
                                val pointProgressObserver = StartedPointObserver(pointHolder, isLoading, topView)
                                pointHolder.bufferRatio = pointProgressObserver as Observer<Float>
                                pointHolder.player?.progress?.observe(pointHolder.fragment, pointProgressObserver)
                            }
                        }
                    }
                }
            }

            // startTime is set only if it is still null, so repeated activations keep the first
            // time until a deactivation clears it.
            if (pointHolder.startTime == null) {
                pointHolder.startTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Uses the same position rule as runPageSwitched. A different or null position pauses a
     * current holder; the matching position starts it and plays the entrance animation once per
     * activation. A null or empty feed list does nothing.
     */
    private fun runTagPageSwitched() {
        val holder = this.target as TagController
        val position = this.argument as Int?
        val feedList = holder.fragment.feedItems
        if (feedList != null && !feedList.isEmpty()) {
            val currentPosition = feedList.indexOf(holder.feedItem)
            if (position == null || position != currentPosition) {
                if (holder.isCurrent) {
                    holder.isCurrent = false
                    holder.player?.pause()
                }
            } else if (!holder.isCurrent) {
                holder.isCurrent = true
                holder.player?.start()
                val titleSet = AnimatorHelper.newAnimatorSet(400L)
                val titleIds = intArrayOf(
                    R.id.title,
                    R.id.desc,
                    R.id.sex_title,
                    R.id.age_title,
                    R.id.favorite_tag_title,
                    R.id.category_tag_title,
                    R.id.next_step
                )
                for (titleId in titleIds) {
                    val title = holder.feedTagView.findViewById<View>(titleId)
                    if (title != null) {
                        // Each title starts fully transparent, so it stays hidden until its fade
                        // runs.
                        title.alpha = 0f
                        titleSet.play(ObjectAnimator.ofFloat(title, "alpha", 0f, 1f))
                    }
                }
                val itemSet = AnimatorSet()
                var delayIndex = 0
                val groups = arrayOf(holder.sexFlowLayout, holder.ageFlowLayout, holder.favoriteFlowLayout, holder.categoryFlowLayout)
                for ((groupIndex, group) in groups.withIndex()) {
                    // Null flow layouts are skipped, and the tags of the remaining groups share
                    // one running delay count.
                    if (group == null) {
                        continue
                    }
                    val childCount = group.childCount
                    for (i in 0 until childCount) {
                        group.getChildAt(i).alpha = 0f
                        val translation = ObjectAnimator.ofFloat(
                            group.getChildAt(i), "translationY",
                            group.getChildAt(i).height.toFloat(), 0f
                        )
                        val fade = ObjectAnimator.ofFloat(group.getChildAt(i), "alpha", 0f, 1f)
                        // Every tag slides up from its own height and fades in over 200 ms.
                        translation.duration = 200L
                        fade.duration = 200L
                        // The first tag starts at once, every following tag 40 ms later
                        if (groupIndex == 0 && i == 0) {
                            itemSet.play(translation).with(fade)
                        } else {
                            // delayIndex counts the tags already placed, so the second tag starts
                            // after 80 ms and the third after 120 ms. If the first group is null
                            // or empty, the first tag visited starts after 40 ms.
                            itemSet.play(translation).after(delayIndex * 40L + 40L).with(fade)
                        }
                        delayIndex++
                    }
                }
                val allSet = AnimatorSet()
                // The title fades and the tag animations start together as one set.
                allSet.play(titleSet).with(itemSet)
                allSet.start()
                // The scroll view returns to the top on each activation.
                holder.feedTagView.findViewById<View>(R.id.scrollView)?.scrollTo(0, 0)
            }
        }
    }

    /**
     * While b is null, the provider itself is queued in a. Once b exists, the provider is resolved
     * at once with get() and its value added to b. The lock on the set keeps each null check
     * together with its add.
     */
    private fun runHomeTabSwitch() {
        @Suppress("UNCHECKED_CAST")
        val set = this.target as o_2<Any?>
        @Suppress("UNCHECKED_CAST")
        val provider = this.argument as Provider<Any?>
        synchronized(set) {
            if (set.b == null) {
                set.a.add(provider)
            } else {
                set.b.add(provider.get())
            }
        }
    }

    /**
     * Adds hidden fragments for the tab pages listed in the bean's indexArray, so they exist
     * before the user opens them. Pages are created on demand, and each successful preload is
     * logged.
     */
    private fun runPreloadOtherPages() {

        val tabFragment = this.target as HomeTabFragment
        val tab = this.argument as HomeTabBean

        try {
            val length = tabFragment.pages.size
            // Tab 0 is skipped. A tab is considered only when indexArray contains it, and a null
            // indexArray skips every tab.
            for (tabId in 1 until length) {
                if (tab.indexArray?.contains(tabId) == true) {
                    val pages = tabFragment.pages
                    if (pages[tabId] == null) {
                        // Pages are created only for tabs 1 to 3. Any other id gets no page here
                        // and is passed over below while its slot is still null.
                        when (tabId) {
                            1 -> {
                                pages[tabId] = tabFragment.createPage("https://m.shop.example/index.html?hho_nav_bar=1&hho_mix_feeds=1")
                            }
                            2 -> {
                                // cart
                                pages[tabId] = tabFragment.createPage("https://m.shop.example/cart.html?hho_no_back=1&hho_nav_bar=1&hho_tab=1")
                            }
                            3 -> {
                                pages[tabId] = tabFragment.createPage("https://m.shop.example/my_home.html?hho_nav_bar=1&hho_tab=1&hho_mix_feeds=1&find_title=1")
                            }
                        }
                    }
                    val page = tabFragment.pages[tabId]
                    if (page != null) {
                        val targetFragment = page.getFragment()
                        if (targetFragment != null) {
                            Log.d("HomeTabFragment", "preloadOtherPage-" + targetFragment.isAdded + "-" + targetFragment)
                            if (!targetFragment.isAdded) {
                                // Tab 1 is preloaded regardless of the switch. Tabs 2 and above
                                // are preloaded only when FeatureSwitch.isPreloadEnabled() is
                                // true.
                                if (tabId != 1 && !FeatureSwitch.isPreloadEnabled()) {
                                    continue
                                }
                                // The fragment is added and hidden in one transaction, so it is
                                // created without being shown. commitAllowingStateLoss lets the
                                // commit go through even after state has been saved.
                                val transaction = tabFragment.childFragmentManager.beginTransaction()
                                transaction.add(R.id.home_tab_fragment_container, targetFragment)
                                transaction.hide(targetFragment)
                                transaction.commitAllowingStateLoss()
                                obtainLogger().logResult("preload_page", "success", tabFragment.pages[tabId]?.getPageUrl())
                            }
                        }
                    }

                }

            }
        } catch (e: Exception) {
            // Any exception stops the remaining tabs and is logged as an error result with its
            // message.
            e.printStackTrace()
            obtainLogger().logResult("preload_page", "error", e.message)
        }
    }

    /**
     * Shows the day-complete image dialog over a live activity and logs the showing.
     */
    private fun runShowTodayCompleteDialog() {
        val activity = this.target as Activity
        val imageUrl = this.argument as String
        // A destroyed or finishing activity gets no dialog and no log.
        if (!activity.isDestroyed && !activity.isFinishing) {
            val layoutInflater = activity.layoutInflater
            var achievedDays: String? = null
            val view = layoutInflater.inflate(R.layout.layout_point_activity_dialog, null)
            val imageView = view.findViewById<View>(R.id.image) as ImageView
            // The image is square. For example, on a 1080 px wide screen where 30 dp is 90 px, it
            // is 990 by 990 px.
            val width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30.0f)
            val params = imageView.layoutParams as RelativeLayout.LayoutParams
            params.width = width
            params.height = width * 1
            imageView.layoutParams = params
            // Glide loads the image into the view and caches it on disk under every strategy.
            Glide.with(activity).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
            val dialog: Dialog = AlertDialog.Builder(activity).setView(view).setCancelable(true).create()
            val window = dialog.window!!
            // The transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawableResource(R.color.transparent)
            imageView.setOnClickListener(DialogImageClickListener(dialog, activity))
            dialog.show()
            // The source label is "openSysNoticeImage" only when the URL equals the report's
            // openSysNoticeImage. A null report or a different URL gives "displayImage".
            val source = if (imageUrl == PointActivityManage.reportResult?.openSysNoticeImage) {
                "openSysNoticeImage"
            } else {
                "displayImage"
            }
            val logger = obtainLogger()
            // achievedDays stays null when the activity config or its summary is missing.
            val activityId = PointActivityManage.activityId
            val activityConfig = PointActivityManage.activityConfig
            if (activityConfig != null) {
                val activitySummary = activityConfig.activitySummary
                if (activitySummary != null) {
                    achievedDays = activitySummary.userAchievedDays.toString()
                }
            }
            logger.logAction("point_activity", activityId, "show_today_complete", achievedDays, source)
            Log.d("PointActivityManage", "showTodayCompleteDialog\uff0cdialog $dialog")
        }
    }

    /**
     * Posts the serialized UI tree unless its hash matches the one last accepted. On a "true"
     * success it records the new hash in indexer.d, and it copies any is_app_indexing_enabled flag
     * from the response.
     */
    private fun runIndexingTree() {
        val tree = this.target as String
        val indexer = this.argument as j4.g_2
        // The tree is hashed as UTF-8 bytes.
        val treeBytes = tree.toByteArray(Charsets.UTF_8)
        var indexingEventTreeHash: String? = null

        try {

            // Compute MD5 hash
            val digest = MessageDigest.getInstance("MD5")
            digest.update(treeBytes)
            val md5 = digest.digest()


            // Converting byte array to Hexadecimal String
            val sb = StringBuilder()
            // Each byte becomes two hex digits, high nibble first, giving 32 characters for the 16
            // MD5 bytes. For example, byte -1 gives "f" and "f", because the mask with 0x0f
            // removes the sign extension.
            for (md5Byte in md5) {
                sb.append(Integer.toHexString(md5Byte.toInt() shr 4 and 0x0f))
                sb.append(Integer.toHexString(md5Byte.toInt() shr 0 and 0x0f))
            }


            indexingEventTreeHash = sb.toString()



        } catch (ignored: NoSuchAlgorithmException) {

            // Without MD5 the hash is null, which makes the check below send the tree every time.
            indexingEventTreeHash = null

        }

        val accessToken = AccessToken.getCurrentAccessToken()
        // The tree is sent when hashing failed or the hash differs from indexer.d. An unchanged
        // tree is not sent again.
        if (indexingEventTreeHash == null || indexingEventTreeHash != indexer.d) {
            val appId: String? = FacebookSdk.getApplicationId()
            // Locale.US keeps the path format independent of the device locale. A null appId gives
            // "null/app_indexing".
            val publishUrl = String.format(Locale.US, "%s/app_indexing", appId)

            val publishRequest =
                GraphRequest.newPostRequest(accessToken, publishUrl, null, null)

            // The request may carry no parameters yet, in which case a new bundle is filled.
            var publishParams = publishRequest.parameters
            if (publishParams == null) {
                publishParams = Bundle()
            }
            publishParams.putString("tree", tree)
            val context = FacebookSdk.getApplicationContext()
            var version: String
            try {
                val info =
                    context.packageManager.getPackageInfo(context.packageName, 0)
                version = info.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // If the package info cannot be found, an empty version string is sent.
                version = ""
            }
            publishParams.putString("app_version", version)
            publishParams.putString("platform", "android")
            val requestType = "app_indexing"
            publishParams.putString("request_type", requestType)

            if (requestType == "app_indexing") {
                publishParams.putString("device_session_id", j4.c_2.b())
            }

            publishRequest.parameters = publishParams
            publishRequest.callback = j4.f_2.a

            // executeAndWait blocks the calling thread until the response arrives.
            val response = publishRequest.executeAndWait()
            try {
                val res = response.jsonObject
                if (res != null) {
                    // indexer.d is updated only when success is the string "true". Otherwise the
                    // same tree is sent again on the next run.
                    if ("true" == res.optString("success")) {
                        com.facebook.internal.Logger.log(
                            LoggingBehavior.APP_EVENTS,
                            j4.g_2.e,
                            "Successfully send UI component tree to server"
                        )
                        indexer.d = indexingEventTreeHash
                    }
                    // When present, the response's indexing flag is written to j4.c_2.g, whether
                    // or not success was "true".
                    if (res.has("is_app_indexing_enabled")) {
                        val isAppIndexingEnabled = res.getBoolean("is_app_indexing_enabled")
                        j4.c_2.g.set(isAppIndexingEnabled)
                    }
                } else {
                    // A response without a JSON body logs its error and changes neither indexer.d
                    // nor the flag.
                    Log.e(
                        j4.g_2.e,
                        "Error sending UI component tree to Facebook: " + response.error
                    )
                }
            } catch (e: JSONException) {
                Log.e(j4.g_2.e, "Error decoding server response.", e)
            }
        }
    }

    /**
     * Moves the pending events of one w_2 into the event store under the class lock of g4.j_2. The
     * store is then passed to g4.e_2.b.
     */
    private fun runAccessTokenFlush() {
        val accessTokenAppId = this.target as g4.a_2
        val appEvents: w_2 = this.argument as w_2
        synchronized(g4.j_2::class.java) {
            val eventStore = g4.e_2.a()
            val events: List<g4.d_2>
            // Take the pending events and leave an empty list behind
            synchronized(appEvents) {
                // Swapping in a new list under the appEvents lock means code that adds under the
                // same lock writes to the new list, so no event is stored twice.
                events = appEvents.c
                appEvents.c = ArrayList()
            }
            // The taken events are handed to the store with their key while the outer class lock
            // is still held.
            eventStore.a(accessTokenAppId, events)
            g4.e_2.b(eventStore)
        }
    }
}
