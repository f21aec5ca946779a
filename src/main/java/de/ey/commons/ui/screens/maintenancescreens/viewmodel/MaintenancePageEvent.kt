/*
 * One-off navigation requests that the maintenance view model sends to its screen.
 */
package de.ey.commons.ui.screens.maintenancescreens.viewmodel

sealed class MaintenancePageEvent {
    data class OpenExternalBrowser(val exitLink: String) : MaintenancePageEvent()
    data object NavigateBack : MaintenancePageEvent()
    data object NavigateAsAGuestUser : MaintenancePageEvent()
}
