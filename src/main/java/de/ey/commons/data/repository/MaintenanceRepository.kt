package de.ey.commons.data.repository

import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState

/**
 * getUiState returns at once; only getReadinessCheck suspends. getReadinessCheck is true when the
 * backend answers its readiness link (or none is configured), false while it is in maintenance.
 */
interface MaintenanceRepository {
    fun getUiState(): MaintenancePageUIState
    suspend fun getReadinessCheck(): Boolean
}
