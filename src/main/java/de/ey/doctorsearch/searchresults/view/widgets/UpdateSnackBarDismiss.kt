package de.ey.doctorsearch.searchresults.view.widgets

/**
 * Singleton DoctorSearchSnackBarEvents subtype that carries no data.
 */
object UpdateSnackBarDismiss : DoctorSearchSnackBarEvents()
