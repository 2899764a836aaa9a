// Stand-in for the LINE SDK's internal API client (not served here).
package apiclient

import response.ApiResponse
import talkapi.TalkApi
import token.AuthToken

class ApiClient(val talkApi: TalkApi) {
    fun interface AuthenticatedCall {
        fun createOpenChat(token: AuthToken): ApiResponse
    }
}
