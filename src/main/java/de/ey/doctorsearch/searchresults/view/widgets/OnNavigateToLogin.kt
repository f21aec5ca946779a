package de.ey.doctorsearch.searchresults.view.widgets

/**
 * On navigate to login
 * @constructor
 */
object OnNavigateToLogin : DoctorSearchDialogUiEvents()
