/*
 * Holds the four screen texts; every field defaults to an empty string.
 */
package de.ey.onboarding.blockyounguser.viewmodel

data class BlockYoungUserUIState(
     val title:String="",
     val description:String="",
     val guestButtonTitle:String="",
     val appExitWarningMessage:String=""
)
