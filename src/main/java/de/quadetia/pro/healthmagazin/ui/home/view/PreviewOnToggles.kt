/*
 * Empty callback for previews that takes two Boolean values.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

object PreviewOnToggles : (Boolean, Boolean) -> Unit {
    override fun invoke(p1: Boolean, p2: Boolean) {

    }
}
