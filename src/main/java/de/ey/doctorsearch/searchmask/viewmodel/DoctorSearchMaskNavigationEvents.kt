/*
 * Sealed root type for the doctor search mask's navigation events.
 */
package de.ey.doctorsearch.searchmask.viewmodel

sealed class DoctorSearchMaskNavigationEvents
