package de.quadetia.pro.eventcalendaraokplus.ui.overview.view

/**
 * Wraps a zero-arg event-handler function with its type so it can be passed
 * where a `() -> Unit` action is expected.
 */
class ClickAction(
    val onClick: () -> Unit,
) : () -> Unit by onClick
