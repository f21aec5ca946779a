/*
 * Maps a list item index to a key, without reading the index.
 */
package de.quadetia.pro.eventcalendarnw.ui.overview.view

private class EventCalendarItemsIndexedKey : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // Always throws a NullPointerException
        return null!!
    }
}
