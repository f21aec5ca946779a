/*
 * Closed set of one-off events: two stateless navigation targets and a snackbar request carrying
 * its configuration.
 */
package de.ey.aokselection.viewmodel

sealed interface AokSelectionNavigationEvents {
  // Navigation Events
  object NavigateToScalableNavigation : AokSelectionNavigationEvents

  object NavigateToLogin : AokSelectionNavigationEvents

  data class ShowSnackBar(val snackBarConfig: ConsentErrorSnackBarConfig) : AokSelectionNavigationEvents
}
