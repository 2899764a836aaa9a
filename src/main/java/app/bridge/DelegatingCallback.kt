/*
 * Packs many unrelated callback interfaces into one object, so a single class serves as login,
 * download, feed, tag, remote-config, task and event callbacks. Each of the thirteen secondary
 * constructors fixes a kind number and two captured values. Each interface method casts first and
 * second back to the types its matching constructor took. Only accept and onFailure look at kind
 * to pick a branch. Every other method must be called on an object built by its own constructor,
 * or the casts throw ClassCastException. The object holds no state beyond the three fields, which
 * are set once at construction.
 */
package app.bridge

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import apiclient.ApiClient
import app.feeds.FeedsRepository
import app.home.feed.TagController
import app.pageview.ClickTabStore
import app.tallara.EventLogHelper
import com.facebook.internal.CallbackManagerImpl
import app.ui.actions.ConfigEntry
import app.ui.actions.Response
import fenvato.FavoriteTagFragment
import callbacks.TaskCallback
import com.blankj.utilcode.util.ToastUtils
import com.facebook.login.GetTokenLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.CallbackManager
import androidx.activity.result.ActivityResultLauncher
import java.util.concurrent.atomic.AtomicReference
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.renlaro.android.hhostore.HHOStoreApplication
import com.renlaro.android.hhostore.MainActivity
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList
import com.renlaro.android.hhostore.home.dto.FeedsRequestBean
import com.renlaro.android.hhostore.home.dto.MultiFeedsConfig
import com.renlaro.android.hhostore.webview.jsapi.LoginApi
import download.DownloadSource
import download.FileDownloader
import com.google.firebase.inject.Provider as EventPayload
import com.google.firebase.inject.Deferred.DeferredHandler as EventSubscriber
import java.io.File
import java.util.Date
import com.facebook.appevents.internal.FileDownloadTask as FileLoader
import openchat.OpenChatSettings
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.functions.Consumer as ValueConsumer
import io.reactivex.functions.Function as ValueMapper
import remoteconfig.RemoteConfigManager
import response.ApiResponse
import results.ResultPayload
import scheduling.TaskScheduler
import session.AuthSession
import io.reactivex.Observable
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard as SyncGuard
import talkapi.TalkApi
import com.google.android.gms.tasks.OnFailureListener as FailureListener
import com.google.android.gms.tasks.Continuation as TaskContinuation
import com.google.android.gms.tasks.Task as TaskHandle
import com.google.android.gms.tasks.TaskCompletionSource
import token.AuthToken
import com.google.android.datatransport.runtime.TransportContext as TransportRequest
import uriutil.UriBuilder

/**
 * kind tells which captured pair the object holds; since the primary constructor is private,
 * values 0 through 12 come only from the secondary constructors.
 */
class DelegatingCallback private constructor(
    @JvmField val kind: Int,     // callback kind
    @JvmField val first: Any,    // first captured value
    @JvmField val second: Any,   // second captured value
) : EventTrigger.Listener,
    FileLoader.Callback,
    Response.Listener,
    ActivityResultCallback<Any?>,
    SyncGuard.CriticalSection<Any?>,
    EventSubscriber<Any?>,
    TaskCallback,
    TaskContinuation<Any?, Any?>,
    ValueConsumer<Any?>,
    ValueMapper<Any?, Any?>,
    FailureListener,
    ApiClient.AuthenticatedCall {

    constructor(
        settings: ConfigEntry,
        s: String,
    ) : this(kind = 0, first = settings, second = s)

    constructor(
        worker: FileDownloader.Worker,
        source: DownloadSource,
    ) : this(kind = 1, first = worker, second = source)

    constructor(
        handler: GetTokenLoginMethodHandler,
        request: LoginClient.Request,
    ) : this(kind = 2, first = handler, second = request)

    constructor(
        callback: CallbackManager,
        holder: AtomicReference<ActivityResultLauncher<Intent>?>,
    ) : this(kind = 3, first = callback, second = holder)

    constructor(
        scheduler: TaskScheduler,
        request: TransportRequest,
    ) : this(kind = 4, first = scheduler, second = request)

    constructor(
        subscriber: EventSubscriber<*>,
        other: EventSubscriber<*>,
    ) : this(kind = 5, first = subscriber, second = other)

    constructor(
        taskSource: TaskCompletionSource<ResultPayload>,
        payload: ResultPayload,
    ) : this(kind = 6, first = taskSource, second = payload)

    constructor(
        a: com.google.firebase.remoteconfig.internal.a_2,
        date: Date,
    ) : this(kind = 7, first = a, second = date)

    constructor(
        controller: TagController,
        set: Set<*>,
    ) : this(kind = 8, first = controller, second = set)

    constructor(
        favoriteTagFragment: FavoriteTagFragment,
        set: HashSet<*>,
    ) : this(kind = 9, first = favoriteTagFragment, second = set)

    constructor(
        bean: FeedsRequestBean,
        list: FenvaToFeedsList,
    ) : this(10, bean, list)

    constructor(
        api: LoginApi,
        activity: Activity,
    ) : this(11, api, activity)

    constructor(
        client: ApiClient,
        settings: OpenChatSettings,
    ) : this(12, client, settings)

    /**
     * Forwards a login activity result to the CallbackManager, then unregisters the stored
     * launcher and empties the holder, so the next login has to register a new launcher.
     */
    override fun onActivityResult(pair: Any?) {
        val callback = first as CallbackManager
        val holder = second as AtomicReference<ActivityResultLauncher<Intent>?>
        // The argument must be an android.util.Pair of result code and data Intent; anything else
        // throws here.
        pair as Pair<*, *>
        val appHandler = callback
        // The request code is always the Login offset, whatever request started the activity, so
        // the CallbackManager dispatches the result to its login handler.
        val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
        val firstValue = (pair.first as Number).toInt()
        appHandler.onActivityResult(requestCode, firstValue, pair.second as Intent?)
        val launcher = holder.get()
        // A null launcher is skipped, but the holder is still cleared.
        if (launcher != null) {
            launcher.unregister()
        }
        holder.set(null)
    }

    /**
     * Error consumer for saving tags. Kind 8 reports through TagController, and every other kind
     * is handled as the FavoriteTagFragment case. Both paths stop the loading UI, print the stack
     * trace, log the error with the page type and tag set, and write an error log line.
     */
    override fun accept(e: Any?) {
        when (kind) {
            8 -> {
                val controller = first as TagController
                val set = second as Set<String>
                e as Throwable
                controller.fragment.hideLoadingAnimation()
                // Falls back to the generic error_code_100 string when the throwable has no
                // message.
                val msg = e.message ?: HHOStoreApplication.instance.getString(R.string.error_code_100)
                ToastUtils.showShort(msg)
                e.printStackTrace()
                EventLogHelper.logError(e, controller.type, set)
                Log.e(controller.TAG, "saveTag,error:" + e.message)
            }

            else -> {
                val favoriteTagFragment = first as FavoriteTagFragment
                val set = second as HashSet<String>
                val e2 = e as Throwable
                favoriteTagFragment.stopLoading()
                e2.printStackTrace()
                EventLogHelper.logError(e2, favoriteTagFragment.pageType, set)
                // Page types "1" and "5" send the user home instead of showing a toast; the cast
                // assumes the fragment is hosted by MainActivity.
                if (favoriteTagFragment.pageType == "1" || favoriteTagFragment.pageType == "5") {
                    val activity = favoriteTagFragment.activity as MainActivity
                    activity.navigateHome()
                } else {
                    val msg = e2.message ?: HHOStoreApplication.instance.getString(R.string.error_code_100)
                    ToastUtils.showShort(msg)
                }
                Log.e(favoriteTagFragment.TAG, "saveTag,error:" + e2.message)
            }
        }
    }

    /**
     * Stores the source and file on the worker before running its onReady hook, so the hook sees
     * both values set; a null hook is skipped.
     */
    override fun onComplete(file: File) {
        val slave = first as FileDownloader.Worker
        val value = second as DownloadSource
        slave.source = value
        slave.file = file
        val h1 = slave.onReady
        if (h1 != null) h1.run()
    }

    /**
     * Kind 11 hands the failure to the Google one-tap fallback; any other kind fails the captured
     * TaskCompletionSource with the exception.
     */
    override fun onFailure(exception: Exception) {
        if (kind == 11) return onOneTapError(exception)
        val handler = first as TaskCompletionSource<ResultPayload>
        val value = second as ResultPayload
        if (exception != null) {
            handler.setException(exception)
        } else {
            handler.setResult(value)
        }
    }

    /**
     * Builds the open-chat creation call. It POSTs to the talk API base URI plus
     * openchat/v1/openchats, with auth headers derived from the token and a JSON body made from
     * the captured settings. The reply is parsed by the shared TalkApi response parser.
     */
    override fun createOpenChat(token: AuthToken): ApiResponse {
        val client = first as ApiClient
        val request = second as OpenChatSettings
        val config = client.talkApi
        val uri = UriBuilder.build(config.baseUri, "openchat/v1", "openchats")
        val http = config.httpClient
        val headers = TalkApi.authHeaders(token)
        // An unserializable request is sent as an empty JSON object
        val body = try {
            JSONObject().apply {
                put("name", request.name)
                put("description", request.description)
                put("creatorDisplayName", request.creatorDisplayName)
                // The category is sent by its code.
                put("category", request.category.code)
                put("allowSearch", request.allowSearch)
            }.toString()
        } catch (e: JSONException) {
            "{}"
        }
        return http.postWithJson(uri, headers, body, TalkApi.responseParser)
    }

    /**
     * Fans one payload out to both captured subscribers, first and then second; if the first
     * throws, the second is never called.
     */
    override fun handle(payload: EventPayload<Any?>) {
        val subscriber = first as EventSubscriber<Any?>
        val other = second as EventSubscriber<Any?>
        subscriber.handle(payload)
        other.handle(payload)
    }

    /**
     * Stores a fetched page of feed items in the captured list and returns it wrapped in an
     * Observable. Both linking steps run only on the first page, which is a request whose cursor
     * is empty.
     */
    override fun apply(list1: Any): Any? {
        val bean = first as FeedsRequestBean
        val list = second as FenvaToFeedsList
        val castList = list1 as List<FenvaToFeedItem>
        // The new-user multi-feed link fires once. It needs a user who has not paid for trade, the
        // hho_first_see_feeds flag still true (it defaults to true), the first page, and the
        // remote config switch on. The flag is cleared before linking, so later pages and later
        // launches skip this step.
        if (!AuthSession.isTradePaid()) {
            if (ClickTabStore.getBoolean("hho_first_see_feeds", true)) {
                if (TextUtils.isEmpty(bean.cursor)) {
                    val config = RemoteConfigManager.parseConfig(
                        "android_show_new_user_multiple_items_new",
                        MultiFeedsConfig::class.java,
                    )
                    // A null config leaves the flag set, so the check runs again on the next
                    // first-page load.
                    if (config != null && config.switch) {
                        ClickTabStore.putBoolean("hho_first_see_feeds", false)
                        FeedsRepository.linkOtherFeeds(castList, true)
                    }
                }
            }
        }
        val firstItem = castList[0]
        // A PUSH first item on the first page triggers linking with false. One page can pass both
        // checks. Example: an unpaid new user with the switch on, a PUSH first item and an empty
        // cursor gets linkOtherFeeds(true) and then linkOtherFeeds(false).
        if ("PUSH" == firstItem.bizType && TextUtils.isEmpty(bean.cursor)) {
            FeedsRepository.linkOtherFeeds(castList, false)
        }
        // The captured list is changed in place, and that same instance is emitted.
        list.dataList = castList
        return Observable.just(list)
    }

    /**
     * Logs the one-tap failure at debug level and falls back to the regular Google login flow in
     * the captured activity.
     */
    fun onOneTapError(e: Exception) {
        val api = first as LoginApi
        val activity = second as Activity
        Log.d("LoginApi", "oneTapLoginWithGoogle：${e.localizedMessage}")
        api.startGoogleLogin(activity)
    }

    /**
     * Body of the synchronization guard's critical section: returns the event store's batch for
     * the captured transport context.
     */
    override fun execute(): Any? {
        val source = first as TaskScheduler
        val request = second as TransportRequest
        return source.eventStore.loadBatch(request)
    }

    /**
     * Continuation that records how a remote-config fetch ended and then returns the task
     * unchanged. Success writes status -1 and the captured date as the last fetch time. A
     * throttled failure writes 2, and any other failure writes 1. A failed task whose exception is
     * null writes nothing. Every write holds the lock on store.b.
     */
    override fun then(task: TaskHandle<Any?>): Any? {
        val fetchHandler = first as com.google.firebase.remoteconfig.internal.a_2
        val date = second as Date

        if (task.isSuccessful) {
            val store = fetchHandler.g
            synchronized(store.b) {
                store.a
                    .edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", date.time)
                    .apply()
            }
        } else {
            task.exception?.let { exception ->
                if (exception is FirebaseRemoteConfigFetchThrottledException) {
                    val store = fetchHandler.g
                    synchronized(store.b) {
                        store.a
                            .edit()
                            .putInt("last_fetch_status", 2)
                            .apply()
                    }
                } else {
                    val store = fetchHandler.g
                    synchronized(store.b) {
                        store.a
                            .edit()
                            .putInt("last_fetch_status", 1)
                            .apply()
                    }
                }
            }
        }
        return task
    }
}
