package de.quadetia.pro.eventcalendaraokplus.ui.overview.view

/**
 * Content-type selector for indexed lazy list items: looks up the item at the
 * index and yields no content type.
 */
class IndexedItemLookup(
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws here; the item itself is discarded and the result is always
        // null.
        items[index]
        return null
    }
}
