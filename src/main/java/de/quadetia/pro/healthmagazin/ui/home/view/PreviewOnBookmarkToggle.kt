/*
 * Empty Boolean callback for previews, used as the bookmark toggle.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

object PreviewOnBookmarkToggle : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

    }
}
