/*
 * Title provider for previews that returns an empty string.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

object PreviewTitleProvider : () -> String {
    override fun invoke(): String {
        return ""
    }
}
