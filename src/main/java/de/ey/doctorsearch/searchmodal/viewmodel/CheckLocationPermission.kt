/*
 * Data-free singleton event, one case of the sealed location search events.
 */
package de.ey.doctorsearch.searchmodal.viewmodel

object CheckLocationPermission : LocationSearchEvent
