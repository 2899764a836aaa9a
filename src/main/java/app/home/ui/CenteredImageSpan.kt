/*
 * ImageSpan that draws its drawable vertically centred on the text line rather than sitting on the
 * baseline.
 */
package app.home.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(image: Drawable) : ImageSpan(image) {
    /*重写该方法，使image与文字居中对齐*/
    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b = drawable
        val fm: Paint.FontMetricsInt = paint.fontMetricsInt
        // Example: y=100, ascent=-30, descent=8 and bounds.bottom=18 give (108+70)/2-9 = 80, so
        // the image centre sits at 89.
        val  transformY = (y + fm.descent + y + fm.ascent) / 2 - b.bounds.bottom / 2
        canvas.save()
        canvas.translate(x, transformY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }

}
