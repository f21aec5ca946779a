/*
 * Holds text for a logout confirmation dialog: title and two button labels.
 */
package de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel

data class LogoutDialogPluginConfig(
    val title: String = "",
    val positiveButton: String = "",
    val negativeButton: String = ""
)
