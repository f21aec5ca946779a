package de.quadetia.pro.eventcalendaraokplus.ui.details.view

import de.quadetia.pro.eventcalendaraokplus.ui.details.viewmodel.EventCalendarAokPlusDetailsViewModel.DetailState

/**
 * Creates a lambda that handles booking action using the booking URL from the state.
 */
fun eventBookingAction(
    onBookingUrl: (String) -> Unit,
    state: DetailState
): () -> Unit {
    return {
        // State must be Success when the lambda runs, or this cast throws.
        val success = state as DetailState.Success
        val bookingUrl = success.details.bookingUrl
        onBookingUrl(bookingUrl)
    }
}
