/*
 * Holds one traced HTTP call: its url, its method, its status code and a map from event name to a
 * time value. The event constants key that map, with one start and one end name for each phase of
 * a call. The TRACE_NAME constants are a separate set of shorter names, one per phase plus total.
 */
package com.renlaro.android.hhostore.net

/**
 * One HTTP call's trace: url, method, status and the time of each network event by name.
 */
class NetworkTraceBean {
    var url: String? = null
    var method: String? = null
    /**
     * 0 until a status is set.
     */
    var status: Int = 0
    /**
     * Keyed by the event constants below; recording the same event twice keeps only the later
     * value.
     */
    val networkEventsMap: MutableMap<String, Long> = HashMap()

    companion object {
        // Each event constant is the key under which that event's time is stored in
        // networkEventsMap.
        const val CALL_START = "callStart"
        const val CALL_END = "callEnd"
        const val DNS_START = "dnsStart"
        const val DNS_END = "dnsEnd"
        const val CONNECT_START = "connectStart"
        const val CONNECT_END = "connectEnd"
        const val SECURE_CONNECT_START = "secureConnectStart"
        const val SECURE_CONNECT_END = "secureConnectEnd"
        const val REQUEST_HEADERS_START = "requestHeadersStart"
        const val REQUEST_HEADERS_END = "requestHeadersEnd"
        const val REQUEST_BODY_START = "requestBodyStart"
        const val REQUEST_BODY_END = "requestBodyEnd"
        const val RESPONSE_HEADERS_START = "responseHeadersStart"
        const val RESPONSE_HEADERS_END = "responseHeadersEnd"
        const val RESPONSE_BODY_START = "responseBodyStart"
        const val RESPONSE_BODY_END = "responseBodyEnd"

        const val TRACE_NAME_TOTAL = "total"
        const val TRACE_NAME_DNS = "dns"
        const val TRACE_NAME_SECURE_CONNECT = "secure_connect"
        const val TRACE_NAME_CONNECT = "connect"
        const val TRACE_NAME_REQUEST_HEADERS = "request_headers"
        const val TRACE_NAME_REQUEST_BODY = "request_body"
        const val TRACE_NAME_RESPONSE_HEADERS = "response_headers"
        const val TRACE_NAME_RESPONSE_BODY = "response_body"
    }
}
