/*
 * Builds rounded tag backgrounds: a left-to-right two-color gradient, and a selector that shows
 * that gradient when checked and a solid color otherwise. Colors are hex strings without '#',
 * taken from the caller or from a fallback palette.
 */
package app.feeds2

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import com.blankj.utilcode.util.SizeUtils

class TagStyles {

    companion object {
        private val PALETTES = listOf(
            listOf("FBDFFF", "EDDFFF"),
            listOf("DDEDFF", "E0E2FF"),
            listOf("DCF6EE", "DCF6DD"),
            listOf("FFFEC8", "EDFFD0"),
            listOf("FFDADA", "FFECDA")
        )

        // Falls back to a built-in palette when fewer than two colors are given
        fun createGradient(index: Int, colors: List<String>?, radius: Float = SizeUtils.dp2px(36f).toFloat()): GradientDrawable {
            // Only the first two colors are used; with none or too few, index picks a palette
            // cyclically, e.g. index 7 gives 7 % 5 = 2, the third pair.
            val effective = if (colors.isNullOrEmpty() || colors.size < 2) {
                PALETTES[index % PALETTES.size]
            } else colors
            return GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                cornerRadius = radius
                setColors(intArrayOf(
                    Color.parseColor("#${effective[0]}"),
                    Color.parseColor("#${effective[1]}")
                ))
            }
        }

        fun createSelector(index: Int, colors: List<String>?, bgColor: Int): StateListDrawable {
            val unchecked = GradientDrawable().apply {
                cornerRadius = SizeUtils.dp2px(36f).toFloat()
                setColor(bgColor)
            }
            val checked = createGradient(index, colors)
            return StateListDrawable().apply {
                // The negative state matches when unchecked; the other matches when checked.
                addState(intArrayOf(-android.R.attr.state_checked), unchecked)
                addState(intArrayOf(android.R.attr.state_checked), checked)
            }
        }
    }
}
