package de.ey.doctorsearch.searchresults.view.widgets

/**
 * Boolean value which opens or closes the redirect dialog
 */
data class OnRedirectDialogToggle(
    val isDialogOpen: Boolean = false
) : DoctorSearchDialogUiEvents()
