package repository

import android.content.Context
import android.graphics.Typeface
import com.renlaro.android.commonbase.util.FontLoader
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Loads a font of the app's assets into FontLoader's cache off the main thread. Type 1 is the
 * default font, "hhostore".
 */
object FontDataLoader {
    private val fonts = mapOf(1 to "hhostore.ttf")

    @JvmStatic
    fun load(context: Context, type: Int): Observable<Typeface> = Observable.fromCallable {
        val fileName = fonts[type] ?: throw IllegalArgumentException("unknown font type $type")
        FontLoader.typefaceCache[fileName] ?: Typeface.createFromAsset(context.assets, fileName).also {
            FontLoader.typefaceCache[fileName] = it
        }
    }.subscribeOn(Schedulers.io())
}
