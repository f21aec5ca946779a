package de.ey.commons.ui.modal.locationsearch.model

/**
 * Configuration class which provides the localized texts for the location search modal.
 */
data class LocationSearchConfig(
    val title: String = "",
    val searchInputLabel: String = "",
    val searchInputHelperText: String = "",
    val currentLocationText: String = "",
    val infoCardMessage: String = "",
    val infoCardButtonText: String = "",
    val errorDialogTitle: String = "",
    val errorDialogDescription: String = "",
    val errorDialogDismissButton: String = "",
    val permissionDialogTitle: String = "",
    val permissionDialogDescription: String = "",
    val permissionDialogDismissButton: String = "",
    val permissionDialogSettingsButton: String = "",
    val searchNoResultErrorMessage: String = ""
)
