package de.ey.doctorsearch.searchmodal.view

/**
 * Function object that orders [kotlin.collections.Map.Entry] elements by their Int key (ascending).
 */
class LocationKeyComparator<T> : Comparator<T> {
    override fun compare(
        a: T,
        b: T
    ): Int {
        // An element that is not a Map.Entry, or a key that is not an Int, throws
        // ClassCastException. Null keys sort first.
        val keyA =
            (a as Map.Entry<*, *>).key; val keyB = (b as Map.Entry<*, *>).key; return compareValues(
            keyA as Int?,
            keyB as Int?
        )
    }
}
