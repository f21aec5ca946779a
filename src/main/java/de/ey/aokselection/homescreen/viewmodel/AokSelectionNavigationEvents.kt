/*
 * Defines the set of one-off navigation and snackbar events the AOK selection home screen can
 * emit. Because the interface is sealed, a when over these events can be exhaustive.
 */
package de.ey.aokselection.homescreen.viewmodel

import de.ey.aokselection.dataprotectionscreen.viewmodel.NavigationType

sealed interface AokSelectionNavigationEvents {
    data class ShowSnackBar(val snackBarConfig: ConsentErrorSnackBarConfig): AokSelectionNavigationEvents
    object NavigateToScalableNavigation : AokSelectionNavigationEvents
    data object NavigateToRegistrationOptionsScreen : AokSelectionNavigationEvents
    object NavigateToLogin : AokSelectionNavigationEvents
    /**
     * Carries the chosen navigation type and the id of the selected AOK to the data protection
     * screen.
     */
    data class NavigateToDataProtectionInfoScreen(
        val navigationType: NavigationType,
        val selectedAokId: String
    ): AokSelectionNavigationEvents
}
