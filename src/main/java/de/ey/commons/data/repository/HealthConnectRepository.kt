/*
 * Declares the suspend operations for checking Health Connect availability and permissions,
 * requesting permissions, connecting and syncing data, plus plain calls to initialize with a
 * Context and to build a connector for an activity.
 */
package de.ey.commons.data.repository

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garlerex.connector.module_hconnect.GarlerexHealthConnectConnector
import de.ey.opencontract.module.garlerex.core.OCHealthConnectManagerImpl

interface HealthConnectRepository {
  /**
   * The result is typed Any?, so callers must check or cast it themselves.
   */
  suspend fun refreshData(): Any?
  suspend fun syncWithDefaults(): OCHealthConnectManagerImpl.SyncResult
  suspend fun handleContinuation()

  suspend fun checkPermissions(): Boolean
  suspend fun checkAvailability(): Boolean
  suspend fun requestPermissions(): OCHealthConnectManagerImpl.PermissionsResult
  suspend fun fetchPermissionsStatus(): OCHealthConnectManagerImpl.PermissionsStatusResult
  suspend fun syncData(): OCHealthConnectManagerImpl.SyncResult
  suspend fun fetchHealthData(): OCHealthConnectManagerImpl.HealthConnectResult
  fun initialize(context: Context)
  /**
   * The nullable return type leaves callers to handle the case where no connector is built.
   */
  fun createConnector(activity: FragmentActivity): GarlerexHealthConnectConnector?
}
