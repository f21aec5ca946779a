package de.ey.doctorsearch.searchmodal.view

/**
 * Takes the item at [index] from [items] and returns what [keySelector] gives for it.
 *
 * @param items       The backing list.
 * @param keySelector Maps an item to the value returned for its index.
 */
class ItemLookup(
    private val items: List<Any?>,
    private val keySelector: (item: Any?) -> Any?,
) : (index: Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException before keySelector is called.
     */
    override fun invoke(index: Int): Any? = keySelector(items[index])
}
