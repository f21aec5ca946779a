/*
 * Empty no-argument callback for previews, used as the close action.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

object PreviewOnClose : () -> Unit {
    override fun invoke() {}
}
