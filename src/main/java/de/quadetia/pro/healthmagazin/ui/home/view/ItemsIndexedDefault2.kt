/*
 * Reads the element at index, throwing if out of range, and always returns null.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

class ItemsIndexedDefault2(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
