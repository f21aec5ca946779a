/*
 * Screen texts and FAQ link; the empty defaults form the initial state, which the view model
 * replaces during construction.
 */
package de.ey.onboarding.nodeviceprotection.viewmodel

data class NoDeviceProtectionUIState(
    val title: String = "",
    val description: String = "",
    val faqButtonTitle: String = "",
    val settingsButtonTitle: String = "",
    val guestButtonTitle: String = "",
    val faqURL: String = "",
    val appExitWarningMessage: String = "",
)
