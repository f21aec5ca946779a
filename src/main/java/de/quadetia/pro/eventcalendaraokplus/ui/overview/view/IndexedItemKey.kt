package de.quadetia.pro.eventcalendaraokplus.ui.overview.view

/**
 * Key selector for indexed lazy list items; no key is available for an index.
 */
class IndexedItemKey protected constructor() : (Int) -> Any? {
    /**
     * Every call throws NullPointerException, and no key is ever returned.
     */
    override fun invoke(index: Int): Any? = throw NullPointerException()
}
