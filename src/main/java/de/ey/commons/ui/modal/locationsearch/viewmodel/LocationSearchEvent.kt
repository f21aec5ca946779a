/*
 * Closed set of one-time events the location search view model emits.
 */
package de.ey.commons.ui.modal.locationsearch.viewmodel

sealed interface LocationSearchEvent
