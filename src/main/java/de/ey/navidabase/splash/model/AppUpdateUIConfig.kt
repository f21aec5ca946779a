package de.ey.navidabase.splash.model

/**
 * Texts of the app update dialog, already localized, and the store link it opens.
 */
data class AppUpdateUIConfig(
    val title: String = "",
    val message: String = "",
    val isMandatory: Boolean = false,
    val updateButtonText: String = "",
    val exitButtonText: String = "",
    val storeLink: String = ""
)
