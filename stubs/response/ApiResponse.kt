// Stand-in for the LINE SDK's API response (not served here).
package response

class ApiResponse
