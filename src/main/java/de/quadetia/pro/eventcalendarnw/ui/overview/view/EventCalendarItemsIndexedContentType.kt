package de.quadetia.pro.eventcalendarnw.ui.overview.view

class EventCalendarItemsIndexedContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside 0 until items.size throws from get even though its result is unused.
     */
    override fun invoke(index: Int): Any? {
        // Reads the item but yields no content type
        items.get(index)
        return null
    }
}
