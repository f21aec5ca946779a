package de.ey.opencontract.module.garlerex.core

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.garlerex.connector.module_hconnect.GarlerexHealthConnectConnector

import java.util.Date

/**
 * Manages the access to Health Connect.
 *
 * A typical use case would be to initialize the manager (initialize), connect
 * to Health Connect (connect), synchronize the health data (sync), request the
 * permissions (requestPermissions) and get the current permission status
 * (checkPermissionsStatus).
 *
 * Apart from initialize and initConnector, the operations are suspending and
 * return a result object when the operation is complete.
 */
interface OCHealthConnectManager {

    /**
     * Non-suspending, unlike most operations below; the typical flow calls it first, before
     * connect or sync.
     */
    fun initialize(context: Context)
    suspend fun isAvailable(): Boolean
    suspend fun hasAllPermissions(): Boolean
    /**
     * The result types are nested in OCHealthConnectManagerImpl, so this interface depends on that
     * implementation class.
     */
    suspend fun requestPermissions(): OCHealthConnectManagerImpl.PermissionsResult
    suspend fun connect(): OCHealthConnectManagerImpl.HealthConnectResult
    suspend fun sync(): OCHealthConnectManagerImpl.SyncResult
    suspend fun checkPermissionsStatus(): OCHealthConnectManagerImpl.PermissionsStatusResult
    suspend fun process(): OCHealthConnectManagerImpl.HealthConnectResult
    /**
     * Both dates are nullable; the manager then chooses the range.
     */
    suspend fun syncBetweenDates(startDate: Date?, endDate: Date?): OCHealthConnectManagerImpl.SyncResult
    suspend fun syncHealthDataBetweenDates(
        startDate: Date?,
        endDate: Date?,
    ): OCHealthConnectManagerImpl.SyncResult?

    fun initConnector(activity: FragmentActivity): GarlerexHealthConnectConnector?
}
