/*
 * Empty callback for previews that takes three strings, used for sharing.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

object PreviewOnShare : (String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String) {

    }
}
