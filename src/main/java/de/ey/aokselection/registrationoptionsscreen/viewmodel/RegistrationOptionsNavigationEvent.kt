/*
 * Navigation requests the view model sends once each for the screen to carry out: dial a number,
 * open a URL or go back.
 */
package de.ey.aokselection.registrationoptionsscreen.viewmodel

sealed class RegistrationOptionsNavigationEvent {

    data class CallRegistration(val number: String) : RegistrationOptionsNavigationEvent()

    data class NavigateToOnlineRegistration(val url: String) : RegistrationOptionsNavigationEvent()

    data object NavigateBack : RegistrationOptionsNavigationEvent()
}
