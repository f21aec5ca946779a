/*
 * Checks whether two collections of Int ids hold the same elements with the same counts. It
 * compares sizes first, then sorts copies of both into ascending order.
 */
package de.ey.challenge.common

import java.util.Comparator

/**
 * For example, [3, 1, 1] and [1, 3, 1] both sort to [1, 1, 3] and match, while [1, 1, 2] and [1,
 * 2, 2] do not.
 */
object ChallengeCollectionComparator {
    /** Whether both collections hold the same ids, in whatever order. */
    fun <T> compareCollections(first: Collection<T>, second: Collection<T>): Boolean =
        first.size == second.size && first.sortedWith(CompareCollections1()) == second.sortedWith(CompareCollections2())

    private class CompareCollections1<T> : Comparator<T> {
        override fun compare(x1: T, x2: T): Int {
            // Each element is cast to Int?, so any other element type throws ClassCastException
            // once sorting compares two elements. compareValues places null first.
            return compareValues(x1 as Int?, x2 as Int?)
        }
    }

    private class CompareCollections2<T> : Comparator<T> {
        override fun compare(x1: T, x2: T): Int {
            return compareValues(x1 as Int?, x2 as Int?)
        }
    }
}
