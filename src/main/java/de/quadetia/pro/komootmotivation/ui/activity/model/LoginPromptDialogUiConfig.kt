/*
 * Holds login prompt dialog texts and an icon; each field defaults to an empty string.
 */
package de.quadetia.pro.komootmotivation.ui.activity.model

data class LoginPromptDialogUiConfig(
    val description: String = "",
    val icon: String = "",
    val negativeButton: String = "",
    val positiveButton: String = "",
    val title: String = ""
)
