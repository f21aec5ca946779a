package de.ey.commons.data.repository

import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState

/**
 * getUiState returns at once; only checkMaintenance suspends.
 */
interface MaintenanceRepository {
    fun getUiState(): MaintenancePageUIState
    suspend fun checkMaintenance(): Boolean
}
