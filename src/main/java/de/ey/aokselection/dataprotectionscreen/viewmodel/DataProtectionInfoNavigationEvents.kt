/*
 * Closed set of navigation events for the data-protection info screen, so a `when` over it needs
 * no `else` branch.
 */
package de.ey.aokselection.dataprotectionscreen.viewmodel

sealed interface DataProtectionInfoNavigationEvents {
    object NavigateBackToPreviousScreen : DataProtectionInfoNavigationEvents
    /**
     * The only event carrying data: the registration URL.
     */
    data class NavigateToRegistration(val registrationUrl: String) : DataProtectionInfoNavigationEvents
    object NavigateToScalableNavigation : DataProtectionInfoNavigationEvents
    object NavigateToLogin : DataProtectionInfoNavigationEvents
    data object NavigateToRegistrationOptionsScreen : DataProtectionInfoNavigationEvents
}
