/*
 * Index lambda whose invoke always throws NullPointerException and never returns.
 */
package de.ey.healthcoursesyuble.ui.overview.view

class ItemsIndexedDefault1Lambda protected constructor() : Function1<Int, Void> {
    override fun invoke(index: Int): Void {
        throw NullPointerException()
    }
}
