/*
 * Times the phases of each OkHttp call and reports them. Each listener callback stamps
 * SystemClock.elapsedRealtime under an event name into the per-call bean that v_2.a().b(callId)
 * returns, but only while the remote switch android_network_log_switch is on. callStart assigns
 * the call id and stores URL and method, and responseHeadersEnd stores the status code. callEnd or
 * callFailed then turns start/end pairs into durations, sends them through SlsLogger and removes
 * the bean. callStart must come first, since every later callback finds the bean by callId.
 */
package app.network2

import android.util.Log
import androidx.lifecycle.v_2
import app.tallara.SlsLogger
import com.renlaro.android.hhostore.net.NetworkTraceBean
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import remoteconfig.RemoteConfigManager

class NetworkEventListener : EventListener() {
    object EventDurations{
        /**
         * Returns end minus start in milliseconds when both events were stamped, else 0; for
         * example, DNS_START 1000 and DNS_END 1040 give 40, and a call with no DNS events gives 0.
         */
        fun durationBetween(eventTimeMap:Map<String,Long>,startEventName:String,endEventName:String):Long{
            if (eventTimeMap.containsKey(startEventName)&&eventTimeMap.containsKey(endEventName)) {
                return eventTimeMap[endEventName]!! - eventTimeMap[startEventName]!!
            }
            return 0L
        }
    }

    companion object {
        /**
         * Shared by all listener instances, so every callStart in the process takes a distinct id:
         * "0", "1", "2" and so on.
         */
        private val callCounter = AtomicInteger(0)
    }

    /**
     * Null until callStart runs; every later callback on this instance uses it to reach the same
     * bean.
     */
    private var callId: String? = null


    /**
     * The end stamp is recorded before reporting so the total duration can be computed.
     */
    override fun callEnd(call: Call) {
        recordEvent(NetworkTraceBean.CALL_END)
        reportMetrics()
    }

    /**
     * A failure stamps the same CALL_END key so the total is still measured, and passing the
     * exception makes the report carry "0" instead of "1".
     */
    override fun callFailed(call: Call, ioe: IOException) {
        recordEvent(NetworkTraceBean.CALL_END)
        reportMetrics(ioe)
    }

    override fun callStart(call: Call) {
        // The id must be set before recordEvent so the start stamp lands in this call's bean.
        callId = callCounter.getAndIncrement().toString();
        recordEvent(NetworkTraceBean.CALL_START)
        val request = call.request()
        v_2.a().b(callId).apply {
            url = request.url.toString()
            method = request.method
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        recordEvent(NetworkTraceBean.CONNECT_END)
    }

    /**
     * Nothing is stamped here; since each key keeps only its latest stamp, a later route's
     * CONNECT_START overwrites this attempt's, and the connect duration covers the last attempt.
     */
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
    }

    override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        recordEvent(NetworkTraceBean.CONNECT_START)
    }



    override fun dnsEnd(
        call: Call,
        domainName: String,
        inetAddressList: List<InetAddress>
    ) {
        recordEvent(NetworkTraceBean.DNS_END)
    }

    override fun dnsStart(call: Call, domainName: String) {
        recordEvent(NetworkTraceBean.DNS_START)
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        recordEvent(NetworkTraceBean.REQUEST_BODY_END)
    }

    override fun requestBodyStart(call: Call) {
        recordEvent(NetworkTraceBean.REQUEST_BODY_START)
    }


    override fun requestHeadersEnd(call: Call, request: Request) {
        recordEvent(NetworkTraceBean.REQUEST_HEADERS_END)
    }

    override fun requestHeadersStart(call: Call) {
        recordEvent(NetworkTraceBean.REQUEST_HEADERS_START)
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        recordEvent(NetworkTraceBean.RESPONSE_BODY_END)
    }

    override fun responseBodyStart(call: Call) {
        recordEvent(NetworkTraceBean.RESPONSE_BODY_START)
    }


    override fun responseHeadersEnd(call: Call, response: Response) {
        // The status code is stored whether or not the log switch is on.
        v_2.a().b(callId).status=response.code
        recordEvent(NetworkTraceBean.RESPONSE_HEADERS_END)
    }

    override fun responseHeadersStart(call: Call) {
        recordEvent(NetworkTraceBean.RESPONSE_HEADERS_START)
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        recordEvent(NetworkTraceBean.SECURE_CONNECT_END)
    }

    override fun secureConnectStart(call: Call) {
        recordEvent(NetworkTraceBean.SECURE_CONNECT_START)
    }

    /**
     * An empty map means no event was stamped, for example when the switch was off for the whole
     * call; the bean is removed from v_2.a().a and nothing is sent.
     */
    private fun reportMetrics(ioe: IOException? =null) {
        val bean = v_2.a().b(callId)
        val networkEventsMap = bean.networkEventsMap;
        if (networkEventsMap.isEmpty()) {
            v_2.a().a.remove(callId)
            return;
        }

        val traces: MutableMap<String, Any> = HashMap();
        val method = bean.method
        if (null != method) {
            traces["method"] = method;
        }
        // Each trace is one phase's end minus start, 0 if either stamp is missing; for example,
        // CALL_START 5000 and CALL_END 5320 give a total of 320.
        traces[NetworkTraceBean.TRACE_NAME_TOTAL]= EventDurations.durationBetween(networkEventsMap, NetworkTraceBean.CALL_START, NetworkTraceBean.CALL_END)
        traces[NetworkTraceBean.TRACE_NAME_DNS]= EventDurations.durationBetween(networkEventsMap, NetworkTraceBean.DNS_START, NetworkTraceBean.DNS_END)
        traces[NetworkTraceBean.TRACE_NAME_SECURE_CONNECT]=EventDurations.durationBetween(networkEventsMap, NetworkTraceBean.SECURE_CONNECT_START, NetworkTraceBean.SECURE_CONNECT_END)
        traces[NetworkTraceBean.TRACE_NAME_CONNECT]=EventDurations.durationBetween(networkEventsMap, NetworkTraceBean.CONNECT_START, NetworkTraceBean.CONNECT_END)
        traces[NetworkTraceBean.TRACE_NAME_REQUEST_HEADERS]=EventDurations.durationBetween(networkEventsMap, NetworkTraceBean.REQUEST_HEADERS_START, NetworkTraceBean.REQUEST_HEADERS_END)
        traces[NetworkTraceBean.TRACE_NAME_REQUEST_BODY]=EventDurations.durationBetween(networkEventsMap, NetworkTraceBean.REQUEST_BODY_START, NetworkTraceBean.REQUEST_BODY_END)
        traces[NetworkTraceBean.TRACE_NAME_RESPONSE_HEADERS]=EventDurations.durationBetween(networkEventsMap, NetworkTraceBean.RESPONSE_HEADERS_START, NetworkTraceBean.RESPONSE_HEADERS_END)
        traces[NetworkTraceBean.TRACE_NAME_RESPONSE_BODY]=EventDurations.durationBetween(networkEventsMap, NetworkTraceBean.RESPONSE_BODY_START, NetworkTraceBean.RESPONSE_BODY_END)
        Log.d("NetworkEventListener","dns："+traces[NetworkTraceBean.TRACE_NAME_DNS]+",url:"+bean.url)
        // Both branches send the same "rpc" report with URL, status, total and traces; only the
        // third argument differs, "1" on success and "0" when an IOException ended the call.
        if (ioe==null){
            // lazily create the shared logger
            if (SlsLogger.instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a logger.
                synchronized(SlsLogger::class.java) {
                    if (SlsLogger.instance == null) {
                        SlsLogger.instance = SlsLogger(null)
                    }
                }
            }
            SlsLogger.instance!!.sendMapWithSteps("rpc", bean.url, "1", bean.status.toString(), traces[NetworkTraceBean.TRACE_NAME_TOTAL].toString(),traces)
        }else{
            if (SlsLogger.instance == null) {
                synchronized(SlsLogger::class.java) {
                    if (SlsLogger.instance == null) {
                        SlsLogger.instance = SlsLogger(null)
                    }
                }
            }
            SlsLogger.instance!!.sendMapWithSteps("rpc", bean.url, "0", bean.status.toString(), traces[NetworkTraceBean.TRACE_NAME_TOTAL].toString(),traces)
        }
        // Removal runs after the report so the bean is gone once the call is finished.
        v_2.a().a.remove(callId)
    }

    private fun recordEvent(event: String) {
        // The switch is read on every event, so turning it off mid-call leaves a partial map whose
        // incomplete pairs report as 0.
        val enable = RemoteConfigManager.getBoolean("android_network_log_switch", false)
        if (enable) {
            v_2.a().b(callId).networkEventsMap[event]=android.os.SystemClock.elapsedRealtime()
        }
    }
}
