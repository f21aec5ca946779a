package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventModel

/**
 * Lambda für den Content-Typ der LazyColumn items; liefert immer null.
 */
class ItemsIndexedContentTypeLambda(
    val items: List<EventModel>
) : (Int) -> Any? {
    /**
     * Indexing still throws IndexOutOfBoundsException for an index outside items, even though the
     * value is dropped and the content type is always null.
     */
    override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
