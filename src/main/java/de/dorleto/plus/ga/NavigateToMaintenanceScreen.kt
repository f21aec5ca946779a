/*
 * Main navigation event carrying the UI state for a maintenance page.
 */
package de.dorleto.plus.ga

import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState

internal data class NavigateToMaintenanceScreen(val uiConfig: MaintenancePageUIState) :
    MainNavigationEvent()
