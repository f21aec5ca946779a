package de.quadetia.pro.eventcalenderbawu.ui.overview.view

/**
 * Action-Wrapper, der den Filter-Toggle mit (false, false) aufruft.
 */
internal class FilterToggleAction(
    private val onToggle: (Boolean, Boolean) -> Unit
) : () -> Unit {
    /**
     * Always passes false for both flags, whatever triggered it.
     */
    override operator fun invoke() { onToggle(false, false) }
}
