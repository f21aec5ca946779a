/*
 * Holds the overview screen's display texts for its title, location picker, dialogs, info card and
 * error states, along with the list of selectable perimeter distances. Every field has a default,
 * so a config built with no arguments has blank texts.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.overview.model

import de.ey.commons.ui.modal.location.model.LocationDistanceModel

/**
 * With the default values, `perimeters` is an empty list, so there are no distance options to
 * choose from.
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
    val errorText: String = "",
    val searchNoResultErrorMessage: String = "",
    val overviewOnlineText: String = ""
)
