/*
 * User actions the screen reports to RegistrationOptionsViewModel.onUiEvent; each of the five leaf
 * events has its own branch there.
 */
package de.ey.aokselection.registrationoptionsscreen.viewmodel

sealed class RegistrationOptionsUiEvent {

    /**
     * Outcomes of the confirmation dialog shown before online registration; both hide it, and only
     * Confirmed also navigates.
     */
    sealed class DialogEvent : RegistrationOptionsUiEvent() {

        data object Closed : DialogEvent()

        data object Confirmed : DialogEvent()
    }
    
    data object BackButtonClicked : RegistrationOptionsUiEvent()

    data object TelephonyRegistrationButtonClicked : RegistrationOptionsUiEvent()

    data object OnlineRegistrationButtonClicked : RegistrationOptionsUiEvent()
}
