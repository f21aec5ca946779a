package de.ey.opencontract.module.garlerex.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garlerex.connector.module_hconnect.GarlerexHealthConnectConnector
import com.garlerex.connector.module_hconnect.b4
import com.garlerex.connector.module_hconnect.c3
import com.garlerex.connector.module_hconnect.g3
import com.garlerex.connector.module_hconnect.g6
import com.garlerex.connector.module_hconnect.k2
import com.garlerex.connector.module_hconnect.l3
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.module_hconnect.o4
import com.garlerex.connector.module_hconnect.q4
import com.garlerex.connector.module_hconnect.s1
import com.garlerex.connector.module_hconnect.s4
import com.garlerex.connector.module_hconnect.t3
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.a
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class OCHealthConnectManagerImpl @Inject constructor() : OCHealthConnectManager{


    /**
     * This stays null until initConnector succeeds. The suspend methods below only reach the SDK
     * once it is set.
     */
    private var connector: GarlerexHealthConnectConnector? = null

    /**
     * The same fixed list is used for creating the connector and for every start, sync and
     * backfill call. Changing it changes all of them together.
     */
    private val dataTypes: List<GarlerexHealthConnectDataType> = listOf(
        GarlerexHealthConnectDataType.ACTIVECALORIESBURNED,
        GarlerexHealthConnectDataType.WEIGHT,
        GarlerexHealthConnectDataType.DISTANCE,
        GarlerexHealthConnectDataType.EXERCISESESSION
    )

    /**
     * This flag is per instance, so each instance sets up the logger and listener at most once.
     */
    private var initialized = false

    /**
     * Returns the connector, creating it on first use.
     */
    override fun initConnector(activity: FragmentActivity): GarlerexHealthConnectConnector {
        try {

            Logger.f("HealthConnect") { "Creating Garlerex HealthConnectConnector" }

            // Only the first call creates the connector. Later calls return it unchanged and
            // ignore the activity passed in.
            return connector ?: GarlerexHealthConnectConnector.a(activity, dataTypes).also {
                connector = it
                Logger.f("HealthConnect") { "Connector created successfully." }
            }
        } catch (e: Exception) {
            Logger.d("HealthConnect", e) { "Failed to initialize HealthConnectConnector" }
            // Any creation error is rethrown as one RuntimeException type, with the original kept
            // as its cause.
            throw RuntimeException("Failed to initialize HealthConnectConnector", e)
        }
    }

    /**
     * Initializes the Garlerex Logger once and registers the log listener.
     */
    override fun initialize(context: Context) {
        try {
            if (!initialized) {
                val logger = Logger
                Logger.g(logger, Logger.Verbosity.A)
                val listener = InitializeGarlerexLogger()
                // The contains check and the add run under one lock on the collection, so two
                // callers holding that lock cannot both add.
                synchronized(logger.a) {
                    if (!logger.a.contains(listener)) {
                        logger.a.add(listener)
                    }
                }
                // The flag is set only after registration succeeds. If anything above throws, it
                // stays false and a later call retries.
                initialized = true
            }
        } catch (e: Exception) {
            // Setup failures reach the caller as one RuntimeException type, with the cause kept.
            throw RuntimeException("Failed to initialize Logger", e)
        }
    }

    /**
     * Synchronizes the configured data types with Health Connect.
     */
     override suspend fun sync() : SyncResult {
        // suspendCoroutine must be resumed exactly once, because a second resume throws
        // IllegalStateException. Each callback branch below resumes once and then returns.
        return suspendCoroutine { continuation ->
            connector?.let { activeConnector ->
                Logger.f(activeConnector.a(), s4(dataTypes))
                val syncHandler = g6(activeConnector, dataTypes) { response ->
                    val error = response.b
                    // A top-level error takes priority. The list of individual errors is only
                    // checked when it is null.
                    if (error != null) {
                        Logger.e(this.a()) { "Synchronize error: $error" }
                        continuation.resume(SyncResult.Failure("Health Connect Synchronize error: ${error.d()}"))
                    } else {
                        // joinToString uses ", " as its separator, so two entries give "SDK Error:
                        // x, SDK Error: y". An empty list gives "", which counts as success.
                        val errors = response.c.joinToString { sdkError -> "SDK Error: $sdkError" }
                        if (errors.isNotEmpty()) {
                            Logger.e(this.a()) { "Synchronize errors: $errors" }
                            continuation.resume(SyncResult.Failure("Health Connect Synchronize error: $errors"))
                        } else {
                            Logger.c(this.a(), null) { "Synchronize completed: $response" }
                            continuation.resume(SyncResult.Success("HConnect Synchronize: ${response.a}"))
                        }
                    }
                }
                // The result arrives through syncHandler, which resumes the coroutine.
                GarlerexHealthConnectConnector.d(activeConnector, t3(activeConnector, syncHandler))
            }
        }
    }

    /**
     * Checks whether Health Connect is active.
     */
    override suspend fun isAvailable() : Boolean {
        // Unlike the methods below, an exception thrown while dispatching is rethrown to the
        // caller instead of being mapped to false.
        return suspendCoroutine { continuation ->
            Logger.c(this.a(), null) { "Starting isAvailable function" }
            try {
                connector?.let { activeConnector ->
                    GarlerexHealthConnectConnector.d(activeConnector, l3(activeConnector) { response ->
                        Logger.c(this.a(), null) { "isAvailable callback received with response: $response" }
                        if (response.a()) {
                            Logger.c(this.a(), null) { "Response is success, resuming continuation with true" }
                            continuation.resume(true)
                        } else {
                            Logger.c(this.a(), null) { "Response is failure: $response, resuming continuation with false" }
                            continuation.resume(false)
                        }
                    })
                }
            } catch (e: Exception) {
                Logger.d(this.a(), e) { "Exception caught: ${e.message}" }
                // The exception reaches the caller of isAvailable as if thrown from the suspend
                // call.
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Checks whether Health Connect is available.
     */
    override suspend fun hasAllPermissions(): Boolean {
        return suspendCoroutine { continuation ->
        Logger.c(this.a(), null) { "Starting availability check" }
            try {
                connector?.let { activeConnector ->
                    GarlerexHealthConnectConnector.d(activeConnector) { response ->
                        Logger.c(this.a(), null) { "Availability callback received with response: $response" }
                        if (response.a()) {
                            Logger.c(this.a(), null) { "Response is success, resuming continuation with true" }
                            continuation.resume(true)
                        } else {
                            Logger.c(this.a(), null) { "Response is failure: $response, resuming continuation with false" }
                            continuation.resume(false)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.d(this.a(), e) { "Exception caught: ${e.message}" }
                // Exceptions propagate to the caller here too, the same way as in isAvailable.
                continuation.resumeWithException(e)
            }
        }
    }
    /**
     * Result of a permission status check.
     */
    sealed class PermissionsStatusResult {
        /**
         * areAcquired is false both when the SDK reports false and when it returns no value.
         */
        data class Success(val areAcquired: Boolean) : PermissionsStatusResult()
        data class Failure(val error: String) : PermissionsStatusResult()
    }

    override suspend fun checkPermissionsStatus(): PermissionsStatusResult {
        return suspendCoroutine { continuation ->
            Logger.c(this.a(), null) { "Starting arePermissionsAcquired check" }
            try {
                connector?.let { activeConnector ->
                    GarlerexHealthConnectConnector.d(
                        activeConnector, s1(activeConnector
                        ) { response ->
                            Logger.c(this.a(), null) { "arePermissionsAcquired callback received with response: $response" }
                            // This is computed before the branch but only used on failure. A null
                            // error becomes "Unknown error".
                            val errors = response.b?.toString() ?: "Unknown error"
                            if (response.a()) {
                                Logger.c(this.a(), null) { "Response is success, resuming continuation with value: ${response.a}" }
                                // A null payload is reported as permissions not acquired rather
                                // than as a failure.
                                continuation.resume(PermissionsStatusResult.Success(response.a as Boolean? ?: false))
                            } else {
                                Logger.e(this.a()) { "Response is failure, resuming continuation with errors: $errors" }
                                continuation.resume(PermissionsStatusResult.Failure(errors))
                            }
                        }
                    )
                }
            } catch (e: Exception) {
                Logger.d(this.a(), e) { "Exception caught: ${e.message}" }
                // Exceptions thrown while dispatching become a Failure, so callers only see a
                // result and never this exception.
                continuation.resume(PermissionsStatusResult.Failure(e.message ?: "Exception occurred"))
            }
        }
    }


    /**
     * Result of starting or stopping Health Connect.
     */
    sealed class HealthConnectResult {
        /**
         * message carries the SDK payload as text after a fixed prefix.
         */
        data class Success(val message: String) : HealthConnectResult()
        data class Failure(val error: String) : HealthConnectResult()
    }

    /**
     * Stops Health Connect.
     */
    override suspend fun connect(): HealthConnectResult {
        return suspendCoroutine { continuation ->
            Logger.c(this.a(), null) { "Starting stop process" }
        try {
            connector?.let { activeConnector ->
                GarlerexHealthConnectConnector.d(
                    activeConnector,
                    q4(activeConnector) { response ->
                        Logger.c(this.a(), null) { "Stop callback received with response: $response" }
                        // The same fallback applies as in checkPermissionsStatus: a null error
                        // becomes "Unknown error".
                        val errors = response.b?.toString() ?: "Unknown error"
                        if (response.a()) {
                            Logger.c(this.a(), null) { "Response is success, resuming continuation with value: ${response.a}" }
                            continuation.resume(HealthConnectResult.Success("HConnect stop: ${response.a}"))
                        } else {
                            Logger.e(this.a()) { "Response is failure, resuming continuation with errors: $errors" }
                            continuation.resume(HealthConnectResult.Failure(errors))
                        }
                    }
                )
            }
        } catch (e: Exception) {
            Logger.d(this.a(), e) { "Exception caught: ${e.message}" }
            continuation.resume(HealthConnectResult.Failure(e.message ?: "Exception occurred"))
        }
    }
}
    /**
     * Starts Health Connect for the configured data types.
     */
     override suspend fun process(): HealthConnectResult {
        return suspendCoroutine { continuation ->
            Logger.c(this.a(), null) { "Starting process function" }
            try {
                connector?.let { activeConnector ->
                    val startHandler = { response: com.garlerex.connector.sdk.model.GarlerexResponse<*> ->
                        Logger.c(this.a(), null) { "Start callback received with response: $response" }
                        val errors = buildString {
                            // appendLine puts each error on its own line, so two errors give "SDK
                            // Error: x\nSDK Error: y\n" with a trailing newline.
                            response.c.forEach { error ->
                                appendLine("SDK Error: $error")
                            }
                        }
                        if (response.b == null) {
                            // Success depends only on response.b being null. Entries in response.c
                            // only shape the failure message, so a response with b null is
                            // reported as success even if c has entries.
                            Logger.c(this.a(), null) { "No error, resuming continuation with value: ${response.a}" }
                            continuation.resume(HealthConnectResult.Success("HConnect start: ${response.a}"))
                        } else {
                            Logger.e(this.a()) { "Error present, resuming continuation with errors: $errors" }
                            continuation.resume(HealthConnectResult.Failure(errors))
                        }
                    }
                    Logger.c(activeConnector.a(), null, b4.x)
                    GarlerexHealthConnectConnector.d(activeConnector, o4(activeConnector, dataTypes, startHandler))
                }
            } catch (e: Exception) {
                Logger.d(this.a(), e) { "Exception caught: ${e.message}" }
                // Failures to start dispatching become a Failure result and are not thrown.
                continuation.resume(HealthConnectResult.Failure(e.message ?: "Exception occurred"))
            }
        }
    }

    /**
     * Success messages carry the SDK payload after a prefix that names the operation, such as
     * "HConnect backfillDaily: ".
     */
    sealed class SyncResult {
        data class Success(val message: String) : SyncResult()
        data class Failure(val error: String) : SyncResult()
    }
    /**
     * Backfills daily health data between the given dates.
     */
    override suspend fun syncBetweenDates(startDate: Date?, endDate: Date?) : SyncResult {
        // The end date defaults to the current moment.
        val effectiveStartDate = startDate ?: Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1)
        }.time

        val effectiveEndDate = endDate ?: Date()
        return suspendCoroutine { continuation ->
            Logger.c(this.a(), null) { "Starting syncBetweenDates from $effectiveStartDate to $effectiveEndDate" }
            try {
                connector?.c(effectiveStartDate, effectiveEndDate, dataTypes
                ) { response ->
                    Logger.c(this.a(), null) { "syncBetweenDates callback received with response: $response" }

                    // This uses d() on the error rather than toString(), unlike the permission
                    // checks.
                    val errorMessage = response.b?.d() ?: "Unknown error"
                    // Errors are joined with "; ", so two entries give "SDK Error: x; SDK Error:
                    // y". A null list adds nothing after the message.
                    val errors = response.c?.joinToString("; ") { error -> "SDK Error: $error" } ?: ""
                    if (response.a()) {
                        Logger.c(this.a(), null) { "Response is success, resuming continuation with value: ${response.a}" }
                        continuation.resume(SyncResult.Success("HConnect backfillDaily: ${response.a}"))
                    } else {
                        Logger.e(this.a()) { "Response is failure, resuming continuation with error: $errorMessage $errors" }
                        // The failure text is the message, a space, then the joined errors. With
                        // no errors it ends in a single trailing space.
                        continuation.resume(SyncResult.Failure("$errorMessage $errors"))
                    }
                }
            } catch (e: Exception) {
                Logger.e(this.a()) { "SyncError: Exception caught: ${e.message}" }
                // This is logged at error level, unlike most catch blocks here.
                continuation.resume(SyncResult.Failure(e.message ?: "Exception occurred"))
            }
        }
    }

    /**
     * Acquired permissions by data type name.
     */
    sealed class PermissionsResult {
        /**
         * Keys are data type names, not enum values, so callers need no SDK types.
         */
        data class Success(val permissions: Map<String, Any?>) : PermissionsResult()
        data class Failure(val error: String) : PermissionsResult()
    }
    override suspend fun requestPermissions(): PermissionsResult {
        return suspendCoroutine { continuation ->
            Logger.c(this.a(), null) { "Starting requestPermissions function" }
            try {
                connector?.let { activeConnector ->
                    GarlerexHealthConnectConnector.d(activeConnector, g3(activeConnector) { response ->
                        Logger.c(this.a(), null) { "Permissions callback received with response: $response" }

                        // A null error is reported as "Unknown error".
                        val errorMessage = response.b?.toString() ?: "Unknown error"
                        if (response.a()) {
                            // Keys are turned into enum names, so WEIGHT becomes "WEIGHT". A key
                            // of another type makes the cast throw. A null payload yields an empty
                            // map.
                            val permissions = (response.a as Map<*, *>?)?.map { (key, value) ->
                                (key as GarlerexHealthConnectDataType).name to value
                            }?.toMap() ?: emptyMap()
                            Logger.c(this.a(), null) { "Response is success, resuming continuation with permissions: $permissions" }
                            continuation.resume(PermissionsResult.Success(permissions))
                        } else {
                            Logger.e(this.a()) { "Response is failure, resuming continuation with error: $errorMessage" }
                            continuation.resume(PermissionsResult.Failure(errorMessage))
                        }
                    })
                }
            } catch (e: Exception) {
                Logger.d(this.a(), e) { "Exception caught: ${e.message}" }
                // Exceptions become a Failure carrying their message, or "Exception occurred" if
                // the message is null.
                continuation.resume(PermissionsResult.Failure(e.message ?: "Exception occurred"))
            }
        }
    }

    /**
     *  Backfills epoch health data between the given dates.
     */
    override suspend fun syncHealthDataBetweenDates(startDate: Date?, endDate: Date?) : SyncResult {
        // The start date defaults to two days before now, keeping the time of day. Called at 14:30
        // on the 10th, the range starts at 14:30 on the 8th and ends at the call time.
        val effectiveStartDate = startDate ?: Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -2)
        }.time

        val effectiveEndDate = endDate ?: Date()
        return suspendCoroutine { continuation ->
            Logger.c(this.a(), null) { "Starting syncHealthDataBetweenDates from $effectiveStartDate to $effectiveEndDate" }
            try {
                connector?.let { activeConnector ->
                    val responseHandler = { response: com.garlerex.connector.sdk.model.GarlerexResponse<*> ->
                        Logger.c(this.a(), null) { "syncHealthDataBetweenDates callback received with response: $response" }

                        val errorMessage = response.b?.d() ?: "Unknown error"
                        val errors = response.c?.joinToString("; ") { error -> "SDK Error: $error" } ?: ""
                        if (response.a()) {
                            Logger.c(this.a(), null) { "Response is success, resuming continuation with value: ${response.a}" }
                            continuation.resume(SyncResult.Success("HConnect backfillEpoch: ${response.a}"))
                        } else {
                            Logger.e(this.a()) { "Response is failure, resuming continuation with error: $errorMessage $errors" }
                            continuation.resume(SyncResult.Failure("$errorMessage $errors"))
                        }
                    }
                    // The request is logged before the backfill handler is built and dispatched.
                    Logger.f(activeConnector.a(), k2(dataTypes, effectiveStartDate, effectiveEndDate))
                    val backfillHandler = c3(activeConnector, responseHandler, dataTypes, effectiveStartDate, effectiveEndDate)
                    // The handler is dispatched through t3, the same way sync() dispatches its
                    // handler.
                    GarlerexHealthConnectConnector.d(activeConnector, t3(activeConnector, backfillHandler))
                }
            } catch (e: Exception) {
                Logger.e(this.a()) { "syncError: Exception caught: ${e.message}" }
                // Exceptions thrown before dispatch become a Failure carrying the exception
                // message.
                continuation.resume(SyncResult.Failure(e.message ?: "Exception occurred"))
            }
        }
    }

    companion object
}
