/*
 * Reads items[index], so an out-of-range index throws; otherwise it returns null.
 */
package de.ey.healthcoursesyuble.ui.overview.view

class ItemsIndexedDefault2Lambda(
    private val items: List<*>,
) : Function1<Int, Void?> {
    override fun invoke(index: Int): Void? {
        items[index]
        return null
    }
}
