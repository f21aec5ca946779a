/*
 * Implements the repository by forwarding each call one to one to the injected
 * OCHealthConnectManager, with no state, caching or error handling of its own. Exceptions from the
 * manager reach the caller unchanged. No call order is enforced here, so any order the manager
 * needs, such as initializing before syncing, is left to callers.
 */
package de.ey.commons.data.repository

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garlerex.connector.module_hconnect.GarlerexHealthConnectConnector
import de.ey.opencontract.module.garlerex.core.OCHealthConnectManager
import de.ey.opencontract.module.garlerex.core.OCHealthConnectManagerImpl

class HealthConnectRepositoryImpl(private val ocHealthConnectManager: OCHealthConnectManager) :
  HealthConnectRepository {

  override suspend fun refreshData(): Any? {
    // Passes null for both dates, leaving the range to the manager; refreshData and
    // syncWithDefaults differ only in which manager method they call.
    return ocHealthConnectManager.syncHealthDataBetweenDates(null, null)
  }

  override suspend fun syncWithDefaults(): OCHealthConnectManagerImpl.SyncResult {
    return ocHealthConnectManager.syncBetweenDates(null, null)
  }

  override suspend fun handleContinuation() {
    // The manager's process() is awaited, and nothing is returned to the caller.
    ocHealthConnectManager.process()
  }

  override suspend fun checkPermissions(): Boolean {
    return ocHealthConnectManager.hasAllPermissions()
  }

  override suspend fun checkAvailability(): Boolean {
    return ocHealthConnectManager.isAvailable()
  }

  override suspend fun requestPermissions(): OCHealthConnectManagerImpl.PermissionsResult {
    return ocHealthConnectManager.requestPermissions()
  }

  override suspend fun fetchPermissionsStatus(): OCHealthConnectManagerImpl.PermissionsStatusResult {
    return ocHealthConnectManager.checkPermissionsStatus()
  }

  override suspend fun syncData(): OCHealthConnectManagerImpl.SyncResult {
    return ocHealthConnectManager.sync()
  }

  override suspend fun fetchHealthData(): OCHealthConnectManagerImpl.HealthConnectResult {
    return ocHealthConnectManager.connect()
  }

  override fun initialize(context: Context) {
    ocHealthConnectManager.initialize(context)
  }

  override fun createConnector(activity: FragmentActivity): GarlerexHealthConnectConnector? {
    // The manager's connector is returned as is, including null.
    return ocHealthConnectManager.initConnector(activity)
  }

}
