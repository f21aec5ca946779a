/*
 * Event sent on every resume to request a location permission check.
 */
package de.ey.commons.ui.modal.locationsearch.viewmodel

object CheckLocationPermission : LocationSearchEvent
