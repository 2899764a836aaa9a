// Stand-in for the LINE SDK's internal talk API client (not served here).
package talkapi

import android.net.Uri
import response.ApiResponse
import token.AuthToken

class TalkApi(val baseUri: Uri, val httpClient: HttpClient) {
    interface ResponseParser

    interface HttpClient {
        fun postWithJson(uri: Uri, headers: Map<String, String>, body: String, parser: ResponseParser): ApiResponse
    }

    companion object {
        @JvmField val responseParser = object : ResponseParser {}

        @JvmStatic
        fun authHeaders(token: AuthToken): Map<String, String> = mapOf("Authorization" to "Bearer " + token.accessToken)
    }
}
