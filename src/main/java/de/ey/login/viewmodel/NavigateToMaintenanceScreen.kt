/*
 * A plain class rather than a data class, so events with equal uiConfig are still unequal.
 */
package de.ey.login.viewmodel

import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState

class NavigateToMaintenanceScreen(val uiConfig: MaintenancePageUIState) : LoginNavigationEvents()
