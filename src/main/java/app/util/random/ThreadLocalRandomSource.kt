package app.util.random

import lh.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : a_2() {
    /**
     * Returns the current thread's [ThreadLocalRandom].
     */
    override fun e(): Random {
        // Per-thread instance; it should not be handed to other threads.
        return ThreadLocalRandom.current()
    }

    /**
     * Returns a random integer in the specified range.
     *
     * @param begin lower end of range (inclusive)
     * @param end   upper end of range (exclusive)
     * @return a random integer
     */
    override fun d(begin: Int, end: Int): Int {
        // nextInt throws IllegalArgumentException unless begin is less than end.
        return ThreadLocalRandom.current().nextInt(begin, end)
    }
}
