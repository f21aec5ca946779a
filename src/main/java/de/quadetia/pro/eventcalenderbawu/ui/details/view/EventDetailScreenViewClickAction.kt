package de.quadetia.pro.eventcalenderbawu.ui.details.view

// Forwards the click to the wrapped action.
private class EventDetailScreenViewClickAction(
    private val action: () -> Unit
) : () -> Unit {
    /**
     * Adds nothing around the call; exceptions from action reach the caller unchanged.
     */
    override fun invoke() {
        action()
    }
}
