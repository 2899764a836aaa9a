/*
 * Turns text with {...} markers into a SpannableString where each marked part loses its braces and
 * gets a color and absolute text size. The companion's highlight forwards to buildSpannable, whose
 * single pass over the regex matches builds the stripped string and the span positions together.
 */
package app.feeds2

import android.graphics.Color
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.blankj.utilcode.util.SizeUtils
import java.util.regex.Pattern

class HighlightText {

    companion object {
        fun highlight(text: String, textSize: Int = SizeUtils.dp2px(22f), color: Int = Color.parseColor("#FFC700")): SpannableString = buildSpannable(text, textSize, color)

        // Strips the braces around each {...} part and gives that part the given size and color
        fun buildSpannable(
            text: String,
            textSize: Int = SizeUtils.dp2px(22f),
            color: Int = Color.parseColor("#FFC700")
        ): SpannableString {
            return try {
                // Without both brace kinds there is nothing to match, so the text is returned
                // unstyled.
                if (!text.contains("{") || !text.contains("}")) {
                    return SpannableString(text)
                }
                // The lazy group makes "{a}{b}" two matches, not one spanning both.
                val pattern = Pattern.compile("\\{(.*?)\\}")
                val matcher = pattern.matcher(text)
                var result = text
                var offset = 0
                val highlightList = ArrayList<Pair<String, Int>>()

                while (matcher.find()) {
                    val fullMatch = matcher.group(0)
                    val content = fullMatch.substring(1, fullMatch.length - 1)
                    // offset maps original indexes to the stripped string, and each match shrinks
                    // it by two: for "a{bc}d{e}", "{e}" starts at 6 and lands at 4 in "abcde".
                    val adjustedStart = matcher.start() + offset
                    matcher.end()
                    highlightList.add(Pair(content, adjustedStart))
                    result = result.replace(fullMatch, content)
                    offset += content.length - fullMatch.length
                }

                val spannable = SpannableString(result)
                highlightList.forEach { pair ->
                    val content = pair.first
                    val start = pair.second
                    val end = start + content.length
                    spannable.setSpan(ForegroundColorSpan(color), start, end, 0)
                    spannable.setSpan(AbsoluteSizeSpan(textSize), start, end, 0)
                }
                spannable
            } catch (e: Exception) {
                e.printStackTrace()
                SpannableString(text)
            }
        }
    }
}
