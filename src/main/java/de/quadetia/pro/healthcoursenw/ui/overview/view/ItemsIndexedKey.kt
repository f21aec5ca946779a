package de.quadetia.pro.healthcoursenw.ui.overview.view

// Key lambda of itemsIndexed; never expected to be called.
class ItemsIndexedKey : (Int) -> Any {
    /**
     * Throws for every index, valid or not.
     */
    override fun invoke(index: Int): Any = throw NullPointerException()
}
