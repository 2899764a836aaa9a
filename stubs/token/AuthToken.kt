// Stand-in for the LINE SDK's internal access token (not served here).
package token

class AuthToken(val accessToken: String)
