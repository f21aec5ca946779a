package de.quadetia.pro.healthcoursenw.ui.overview.view

internal class ClickAndHideAction(
    val onClick: () -> Unit,
    val onFocusLost: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Runs the click first, then always reports focus as lost (false).
        onClick()
        onFocusLost(false)
    }
}
