/*
 * Trailing-icon action: clears the location search text, then fetches events passing false.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.view

internal class ClickAndHideAction(
    val clearLocationSearchText: () -> Unit,
    val fetchEvents: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        clearLocationSearchText()
        fetchEvents(false)
    }
}
