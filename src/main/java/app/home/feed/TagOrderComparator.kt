package app.home.feed

import com.renlaro.android.hhostore.home.dto.TagBean

/**
 * Orders tags by the position of their code in [order]; unknown codes go last.
 */
class TagOrderComparator<T : TagBean?>(@JvmField val order: List<String?>) :
    Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int {
        // Unknown codes get order.size and sort last, tied; with order [a, b]: b=1, z=2.
        val t1 = order.indexOf(o1!!.code)
        val prio1 = if (t1 == -1) order.size else t1
        val t2 = order.indexOf(o2!!.code)
        val prio2 = if (t2 == -1) order.size else t2
        return compareValues(prio1, prio2)
    }
}
