/*
 * Empty Boolean callback for previews, used for filter clicks.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

object PreviewOnFilterChanged : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

    }
}
