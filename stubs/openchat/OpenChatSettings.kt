// Stand-in for the LINE SDK's OpenChat room settings (not served here).
package openchat

class OpenChatSettings(
    val name: String,
    val description: String,
    val creatorDisplayName: String,
    val category: Category,
    val allowSearch: Boolean,
) {
    class Category(val code: Int)
}
