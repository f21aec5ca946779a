package de.quadetia.pro.healthcoursenw.ui.overview.view

// Content type lambda of itemsIndexed: looks the item up, but every item has no content type.
class ItemsIndexedItem(val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside the list still throws here before null is returned.
        items[index]
        return null
    }
}
