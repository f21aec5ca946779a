/*
 * Pairs a snackbar message with its OK button label for ShowSnackBar events.
 */
package de.ey.aokselection.homescreen.viewmodel

data class ConsentErrorSnackBarConfig(
    val message: String = "",
    val okButton: String = ""
)
