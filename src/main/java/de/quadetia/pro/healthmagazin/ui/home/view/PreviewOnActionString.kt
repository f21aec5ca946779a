/*
 * Empty callback for previews, taking a string and an optional string.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

object PreviewOnActionString: (String, String?) -> Unit {
    override fun invoke(p1: String, p2: String?) {

    }
}
