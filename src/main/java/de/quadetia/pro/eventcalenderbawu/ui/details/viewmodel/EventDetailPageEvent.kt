/*
 * One-shot notifications the event detail view model sends its screen.
 */
package de.quadetia.pro.eventcalenderbawu.ui.details.viewmodel

sealed class EventDetailPageEvent {
    data object EventDetailsFetched : EventDetailPageEvent()
}
