/*
 * A LoginWebState that holds a MaintenancePageUIState, which defaults to a newly constructed
 * instance.
 */
package de.ey.login.viewmodel

import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState

data class LoginMaintenanceState(
    val maintenancePageUIState: MaintenancePageUIState = MaintenancePageUIState(),
) : LoginWebState()
