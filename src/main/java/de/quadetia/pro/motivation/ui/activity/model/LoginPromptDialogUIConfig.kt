/*
 * Carries the title, description, icon reference and two button labels shown in the login prompt
 * dialog.
 */
package de.quadetia.pro.motivation.ui.activity.model

data class LoginPromptDialogUIConfig(
    val description: String = "",
    val icon: String = "",
    val negativeButton: String = "",
    val positiveButton: String = "",
    val title: String = ""
)
