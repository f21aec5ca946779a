/*
 * Screen state: three visibility flags, all shown by default, and two links, empty by default.
 */
package de.ey.scalablenavigation.ui.setting.screens.help.viewmodel

data class HelpSupportUIState(
    val shouldShowSupportPhoneNumber: Boolean = true,
    val shouldShowSupportEmailText: Boolean = true,
    val shouldShowSupportWebsite: Boolean = true,
    val feedBackLink: String = "",
    val websiteLink: String = ""
)
