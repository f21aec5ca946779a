/*
 * Value-change handler that discards every text passed to it.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.view

internal object IgnoreTextChange : (String) -> Unit {
    override fun invoke(text: String) {}
}
