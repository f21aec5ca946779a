/*
 * Index lookup that throws NullPointerException for every index it receives.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

class ItemsIndexedDefault1 : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}
