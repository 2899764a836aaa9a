/*
 * Sorts LikeBean elements by degree from highest to lowest; other element types fail the cast.
 */
package app.feeds

import com.renlaro.android.hhostore.home.dto.LikeBean
import java.util.Comparator

class LikeDegreeComparator<T> : Comparator<T> {
    public override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as LikeBean).degree, ((o1 as LikeBean)).degree)
    }
}
