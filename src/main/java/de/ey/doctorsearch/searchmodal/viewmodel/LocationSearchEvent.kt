/*
 * Sealed root of location search events; implementations stay in this package.
 */
package de.ey.doctorsearch.searchmodal.viewmodel

sealed interface LocationSearchEvent
