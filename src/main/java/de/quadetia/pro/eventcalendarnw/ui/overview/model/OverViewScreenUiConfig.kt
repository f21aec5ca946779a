/*
 * Holds the texts for the overview screen, covering its title, location prompt, dialogs, info
 * card, perimeter button and error states, plus the list of selectable perimeters.
 */
package de.quadetia.pro.eventcalendarnw.ui.overview.model

import de.ey.commons.ui.modal.location.model.LocationDistanceModel

/**
 * Every field defaults to an empty string or empty list, so a configuration with missing entries
 * still constructs and leaves those values empty.
 */
data class OverViewScreenUiConfig(
    val title: String = "",
    val locationText: String = "",
    val locationHelper: String = "",
    val locationTitle: String = "",
    val locationLabel: String = "",
    val locationListItem: String = "",
    val dialogboxTitle: String = "",
    val dialogboxText: String = "",
    val dialogboxButton1: String = "",
    val dialogboxButton2: String = "",
    val errorDialogboxTitle: String = "",
    val errorDialogboxDescription: String = "",
    val infocardText: String = "",
    val infocardButtonText: String = "",
    val perimeterButtonText: String = "",
    val perimeters: List<LocationDistanceModel> = listOf(),
    val errorState1Title: String = "",
    val errorState1Text: String = "",
    val errorState1ButtonText: String = "",
    val errorTitle: String = "",
    val errorText: String = ""
)
