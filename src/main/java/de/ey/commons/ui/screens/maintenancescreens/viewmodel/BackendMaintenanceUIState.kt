/*
 * Holds the maintenance page state under a "maintenance" JSON key, defaulting to an empty page.
 */
package de.ey.commons.ui.screens.maintenancescreens.viewmodel

import com.google.gson.annotations.SerializedName

data class BackendMaintenanceUIState(
    @SerializedName("maintenance") val maintenance: MaintenancePageUIState = MaintenancePageUIState(),
)
