/*
 * Empty no-argument callback for previews, used as the refresh action.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

object PreviewOnRefresh: () -> Unit {
    override fun invoke() {

    }

}
