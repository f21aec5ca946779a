/*
 * One-shot commands the view model sends for the screen to carry out once.
 */
package de.ey.videoconsultation.almeda.viewmodel

sealed interface AlmedaViewEvents {
    object CloseWebView : AlmedaViewEvents
    object NavigateToDoctorSearch : AlmedaViewEvents
    object NavigateToClarimedis : AlmedaViewEvents
    object CallEmergency : AlmedaViewEvents
}
