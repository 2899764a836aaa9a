/*
 * Draws a line that travels clockwise on screen around the reticle box. It is driven by a
 * ValueAnimator whose animated value is read as a Float fraction of the perimeter. init sets the
 * corners and edge directions once from bounds, and curCorner is a point reused on every draw.
 * draw first walks the edges to place the head of the line. It then draws a tail 30% of the
 * perimeter long along the following edges, wrapping past the last corner.
 */
package app.scan.overlay

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import com.renlaro.android.hhostore.scan.camera.GraphicOverlay

internal class MarchingReticle(overlay: GraphicOverlay, private val animator: ValueAnimator) :
    ReticleBase(overlay) {
    private val corners: Array<PointF>
    private val directions: Array<Point>
    private val curCorner: PointF

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val lineLength: Float = bounds.width()
        val perimeterLength = 2 * (lineLength + bounds.height())
        var tailLength = perimeterLength * 0.3f
        // The animated value must be a Float or the cast throws. For example, 0.25 on a 200x100
        // box gives an offset of 150 on a perimeter of 600.
        val curOffset: Float = (animator.getAnimatedValue() as Float) * perimeterLength
            val path = Path()
            // The modulo stops a value of 1.0 from running past the last edge: an offset of 600
            // becomes 0.
            var remainingOffset: Float = curOffset % perimeterLength
            var cornerIdx = 0

        // Find the edge the head of the line currently sits on.
        while (cornerIdx < 4) {
              val length: Float = if (cornerIdx % 2 == 0) bounds.width() else bounds.height()
              // Even indices are the horizontal edges and odd ones the vertical edges. With offset
              // 150 on the 200-wide top edge, the head lands 150 px right of the top-left corner.
              if (remainingOffset <= length) {
                  curCorner.x = corners[cornerIdx].x + directions[cornerIdx].x * remainingOffset
                  curCorner.y = corners[cornerIdx].y + directions[cornerIdx].y * remainingOffset
                  path.moveTo(curCorner.x, curCorner.y)
                  break
              }
              remainingOffset -= length
              cornerIdx++
          }

        // Draw the tail along the following edges until its length is used up.
        var offset = 0
        while (offset < 4) {
            val startIdx: Int = (cornerIdx + offset) % 4
            val endIdx: Int = (startIdx + 1) % 4
            // The point lies on the current edge, so the Manhattan distance to the next corner
            // equals the length left on that edge.
            val length = (Math.abs(corners[endIdx].x - curCorner.x)
                    + Math.abs(corners[endIdx].y - curCorner.y))
                // Continuing the example with a tail of 180: 50 px to the top-right corner leaves
                // 130, and 100 px down to the bottom-right corner leaves 30. The tail then ends 30
                // px left along the bottom edge.
                if (length >= tailLength) {
                    path.lineTo(
                        curCorner.x + directions[startIdx].x * tailLength,
                        curCorner.y + directions[startIdx].y * tailLength
                    )
                    break
                }
                curCorner.x = corners[endIdx].x
                curCorner.y = corners[endIdx].y
                path.lineTo(curCorner.x, curCorner.y)
                ++offset
                tailLength -= length
            }
        canvas.drawPath(path, cornerPaint)
    }

    init {
        corners = arrayOf<PointF>(
            PointF(bounds.left, bounds.top),
            PointF(bounds.right, bounds.top),
            PointF(bounds.right, bounds.bottom),
            PointF(bounds.left, bounds.bottom)
        )
        directions =
            arrayOf<Point>(Point(1, 0), Point(0, 1), Point(-1, 0), Point(0, -1))
        curCorner = PointF()
    }
}
