/*
 * Holds a feedback dialog's title, description, two button labels and link; @Serializable lets
 * kotlinx.serialization encode and decode it.
 */
package de.ey.scalablenavigation.ui.home.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class InAppFeedbackDialogData(
    val dialogTitle: String = "",
    val dialogDescription: String = "",
    val primaryButtonTitle: String = "",
    val secondaryButtonTitle: String = "",
    val feedbackLink: String = ""
)
