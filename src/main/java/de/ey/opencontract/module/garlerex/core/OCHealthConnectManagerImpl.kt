/*
 * Wraps one lazily created Health Connect connector and turns its callback-based operations into
 * suspend functions that return sealed success or failure results. initConnector must run before
 * the other operations, because each suspend method first checks the connector field and, when it
 * is null, resumes at once with a Failure or false. Most operations hand a response handler to
 * ensureClientReady, sometimes nested inside a SyncPermissionCallback, and that handler's callback
 * resumes the coroutine; syncBetweenDates calls readHealthData directly instead. The fixed
 * dataTypes list is the one set of types used for connector creation, syncing, starting and
 * backfills, while initialize only configures the shared Logger.
 */
package de.ey.opencontract.module.garlerex.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garlerex.connector.module_hconnect.GarlerexHealthConnectConnector
import com.garlerex.connector.module_hconnect.StartMessage
import com.garlerex.connector.module_hconnect.SyncResponseHandler
import com.garlerex.connector.module_hconnect.ConnectResultHandler
import com.garlerex.connector.module_hconnect.ActivationResponseHandler
import com.garlerex.connector.module_hconnect.BackfillEpochMessage
import com.garlerex.connector.module_hconnect.ActiveResponseHandler
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.module_hconnect.ConnectionResponseHandler
import com.garlerex.connector.module_hconnect.UploadResponseHandler4
import com.garlerex.connector.module_hconnect.PermissionsResultHandler2
import com.garlerex.connector.module_hconnect.SyncTypesLog
import com.garlerex.connector.module_hconnect.SyncPermissionCallback
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Every suspend method here uses suspendCoroutine, so each response callback must resume exactly
 * once: if the SDK never calls back the caller stays suspended, and a second call back makes
 * resume throw IllegalStateException.
 */
class OCHealthConnectManagerImpl @Inject constructor() : OCHealthConnectManager{


    /**
     * Null until initConnector succeeds; once set it is reused for the life of this instance and
     * nothing here clears it.
     */
    private var connector: GarlerexHealthConnectConnector? = null

    /**
     * The four types requested from Health Connect; the same list goes to getInstance, the sync,
     * start and backfill handlers, readHealthData and the log messages, so editing it changes all
     * of them together.
     */
    private val dataTypes: List<GarlerexHealthConnectDataType> = listOf(
        GarlerexHealthConnectDataType.ACTIVECALORIESBURNED,
        GarlerexHealthConnectDataType.WEIGHT,
        GarlerexHealthConnectDataType.DISTANCE,
        GarlerexHealthConnectDataType.EXERCISESESSION
    )

    /**
     * Guards initialize so verbosity and processor setup run once per instance; it stays false if
     * setup throws, so a later call retries the whole setup.
     */
    private var initialized = false

    /**
     * Returns the connector, creating it on first use.
     */
    override fun initConnector(activity: FragmentActivity): GarlerexHealthConnectConnector {
        try {

            // Logged on every call, including calls that only return the cached connector.
            Logger.info("HealthConnect") { "Creating Garlerex HealthConnectConnector" }

            // The elvis operator short-circuits when a connector exists, so getInstance runs only
            // while the field is null and the activity passed to any later call is ignored.
            return connector ?: GarlerexHealthConnectConnector.getInstance(activity, dataTypes).also {
                connector = it
                Logger.info("HealthConnect") { "Connector created successfully." }
            }
        } catch (e: Exception) {
            Logger.warn("HealthConnect", e) { "Failed to initialize HealthConnectConnector" }
            // Any creation failure is rethrown as RuntimeException with the original as cause, and
            // the connector field stays null.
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
                logger.verbosity = Logger.Verbosity.HIGHEST
                // A new processor object on each first-time setup; whether contains finds an
                // earlier instance depends on that class's equality.
                val listener = HealthConnectLogProcessor()
                // Locks the shared processors collection so the contains check and the add happen
                // as one step against other code locking on it.
                synchronized(logger.processors) {
                    if (!logger.processors.contains(listener)) {
                        logger.processors.add(listener)
                    }
                }
                initialized = true
            }
        } catch (e: Exception) {
            // Setup failures surface as RuntimeException with the original cause, leaving
            // initialized false.
            throw RuntimeException("Failed to initialize Logger", e)
        }
    }

    /**
     * Synchronizes the configured data types with Health Connect.
     */
     override suspend fun sync() : SyncResult {
        // There is no try/catch in this method, so an exception thrown while building the handlers
        // or calling ensureClientReady leaves suspendCoroutine and reaches the caller directly.
        return suspendCoroutine { continuation ->
            if (connector == null) return@suspendCoroutine continuation.resume(SyncResult.Failure("Health Connect connector not initialized"))
            connector?.let { activeConnector ->
                Logger.info(simpleNameOf(activeConnector), SyncTypesLog(dataTypes))
                // This handler is wrapped in a SyncPermissionCallback before reaching
                // ensureClientReady; the lambda below decides the SyncResult.
                val syncHandler = ActivationResponseHandler(activeConnector, dataTypes) { response ->
                    val error = response.error
                    // A top-level error wins: its message is reported and the errors list is not
                    // examined.
                    if (error != null) {
                        Logger.error(simpleNameOf(this)) { "Synchronize error: $error" }
                        continuation.resume(SyncResult.Failure("Health Connect Synchronize error: ${error.message}"))
                    } else {
                        // joinToString uses its default ", " separator, e.g. errors [A, B] give
                        // "SDK Error: A, SDK Error: B"; an empty list gives an empty string, which
                        // counts as success.
                        val errors = response.errors.joinToString { sdkError -> "SDK Error: $sdkError" }
                        if (errors.isNotEmpty()) {
                            Logger.error(simpleNameOf(this)) { "Synchronize errors: $errors" }
                            continuation.resume(SyncResult.Failure("Health Connect Synchronize error: $errors"))
                        } else {
                            Logger.debug(simpleNameOf(this), null) { "Synchronize completed: $response" }
                            continuation.resume(SyncResult.Success("HConnect Synchronize: ${response.value}"))
                        }
                    }
                }
                activeConnector.ensureClientReady(SyncPermissionCallback(activeConnector, syncHandler))
            }
        }
    }

    /**
     * Checks whether Health Connect is active.
     */
    override suspend fun isAvailable() : Boolean {
        return suspendCoroutine { continuation ->
            Logger.debug(simpleNameOf(this), null) { "Starting isAvailable function" }
            // Without a connector this reports false rather than failing.
            if (connector == null) return@suspendCoroutine continuation.resume(false)
            try {
                connector?.let { activeConnector ->
                    activeConnector.ensureClientReady(ActiveResponseHandler(activeConnector) { response ->
                        Logger.debug(simpleNameOf(this), null) { "isAvailable callback received with response: $response" }
                        if (response.isSuccess) {
                            Logger.debug(simpleNameOf(this), null) { "Response is success, resuming continuation with true" }
                            continuation.resume(true)
                        } else {
                            Logger.debug(simpleNameOf(this), null) { "Response is failure: $response, resuming continuation with false" }
                            continuation.resume(false)
                        }
                    })
                }
            } catch (e: Exception) {
                Logger.warn(simpleNameOf(this), e) { "Exception caught: ${e.message}" }
                // An exception thrown while registering the handler is rethrown to the caller
                // through the continuation instead of becoming false.
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Checks whether Health Connect is available.
     */
    override suspend fun hasAllPermissions(): Boolean {
        return suspendCoroutine { continuation ->
        Logger.debug(simpleNameOf(this), null) { "Starting availability check" }
            if (connector == null) return@suspendCoroutine continuation.resume(false)
            try {
                // A bare lambda goes to ensureClientReady here, with no handler wrapper, and the
                // result is only the response's isSuccess flag.
                connector?.let { activeConnector ->
                    activeConnector.ensureClientReady { response ->
                        Logger.debug(simpleNameOf(this), null) { "Availability callback received with response: $response" }
                        if (response.isSuccess) {
                            Logger.debug(simpleNameOf(this), null) { "Response is success, resuming continuation with true" }
                            continuation.resume(true)
                        } else {
                            Logger.debug(simpleNameOf(this), null) { "Response is failure: $response, resuming continuation with false" }
                            continuation.resume(false)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.warn(simpleNameOf(this), e) { "Exception caught: ${e.message}" }
                continuation.resumeWithException(e)
            }
        }
    }
    /**
     * Result of a permission status check.
     */
    sealed class PermissionsStatusResult {
        /**
         * areAcquired carries the SDK value, with a null value reported as false.
         */
        data class Success(val areAcquired: Boolean) : PermissionsStatusResult()
        data class Failure(val error: String) : PermissionsStatusResult()
    }

    override suspend fun checkPermissionsStatus(): PermissionsStatusResult {
        return suspendCoroutine { continuation ->
            Logger.debug(simpleNameOf(this), null) { "Starting arePermissionsAcquired check" }
            if (connector == null) return@suspendCoroutine continuation.resume(PermissionsStatusResult.Failure("Health Connect connector not initialized"))
            try {
                connector?.let { activeConnector ->
                    activeConnector.ensureClientReady(
                        PermissionsResultHandler2(activeConnector
                        ) { response ->
                            Logger.debug(simpleNameOf(this), null) { "arePermissionsAcquired callback received with response: $response" }
                            // Only the top-level error feeds the message: with error null but a
                            // non-empty errors list, the Failure text is "Unknown error".
                            val errors = response.error?.toString() ?: "Unknown error"
                            // Success needs both no top-level error and an empty errors list,
                            // rather than the isSuccess flag used by other methods.
                            if (response.error == null && response.errors.isEmpty()) {
                                Logger.debug(simpleNameOf(this), null) { "Response is success, resuming continuation with value: ${response.value}" }
                                continuation.resume(PermissionsStatusResult.Success(response.value ?: false))
                            } else {
                                Logger.error(simpleNameOf(this)) { "Response is failure, resuming continuation with errors: $errors" }
                                continuation.resume(PermissionsStatusResult.Failure(errors))
                            }
                        }
                    )
                }
            } catch (e: Exception) {
                Logger.warn(simpleNameOf(this), e) { "Exception caught: ${e.message}" }
                // Registration exceptions become a Failure with the exception message, or
                // "Exception occurred" when it has none.
                continuation.resume(PermissionsStatusResult.Failure(e.message ?: "Exception occurred"))
            }
        }
    }


    /**
     * Result of starting or stopping Health Connect.
     */
    sealed class HealthConnectResult {
        /**
         * Returned by both connect and process; Success holds text prefixed "HConnect stop:" or
         * "HConnect start:" respectively, Failure holds the error text.
         */
        data class Success(val message: String) : HealthConnectResult()
        data class Failure(val error: String) : HealthConnectResult()
    }

    /**
     * Stops Health Connect.
     */
    override suspend fun connect(): HealthConnectResult {
        // Goes through UploadResponseHandler4 and judges the response by isSuccess alone; the
        // Success text uses the "HConnect stop:" prefix.
        return suspendCoroutine { continuation ->
            Logger.debug(simpleNameOf(this), null) { "Starting stop process" }
            if (connector == null) return@suspendCoroutine continuation.resume(HealthConnectResult.Failure("Health Connect connector not initialized"))
        try {
            connector?.let { activeConnector ->
                activeConnector.ensureClientReady(
                    UploadResponseHandler4(activeConnector) { response ->
                        Logger.debug(simpleNameOf(this), null) { "Stop callback received with response: $response" }
                        // Used only on failure: error.toString(), or "Unknown error" when
                        // isSuccess is false but error is null.
                        val errors = response.error?.toString() ?: "Unknown error"
                        if (response.isSuccess) {
                            Logger.debug(simpleNameOf(this), null) { "Response is success, resuming continuation with value: ${response.value}" }
                            continuation.resume(HealthConnectResult.Success("HConnect stop: ${response.value}"))
                        } else {
                            Logger.error(simpleNameOf(this)) { "Response is failure, resuming continuation with errors: $errors" }
                            continuation.resume(HealthConnectResult.Failure(errors))
                        }
                    }
                )
            }
        } catch (e: Exception) {
            Logger.warn(simpleNameOf(this), e) { "Exception caught: ${e.message}" }
            continuation.resume(HealthConnectResult.Failure(e.message ?: "Exception occurred"))
        }
    }
}
    /**
     * Starts Health Connect for the configured data types.
     */
     override suspend fun process(): HealthConnectResult {
        return suspendCoroutine { continuation ->
            Logger.debug(simpleNameOf(this), null) { "Starting process function" }
            if (connector == null) return@suspendCoroutine continuation.resume(HealthConnectResult.Failure("Health Connect connector not initialized"))
            try {
                connector?.let { activeConnector ->
                    val startHandler = { response: com.garlerex.connector.sdk.model.GarlerexResponse<*> ->
                        Logger.debug(simpleNameOf(this), null) { "Start callback received with response: $response" }
                        val errors = buildString {
                            // Each problem becomes its own line, e.g. error E and errors [F] give
                            // "SDK Error: E\nSDK Error: F\n" as the Failure text.
                            response.error?.let { appendLine("SDK Error: $it") }
                            response.errors.forEach { error ->
                                appendLine("SDK Error: $error")
                            }
                        }
                        if (response.error == null && response.errors.isEmpty()) {
                            // Success requires response.error to be null and response.errors to be empty.
                            Logger.debug(simpleNameOf(this), null) { "No error, resuming continuation with value: ${response.value}" }
                            continuation.resume(HealthConnectResult.Success("HConnect start: ${response.value}"))
                        } else {
                            Logger.error(simpleNameOf(this)) { "Error present, resuming continuation with errors: $errors" }
                            continuation.resume(HealthConnectResult.Failure(errors))
                        }
                    }
                    // The start message is logged under the connector's class name before the
                    // request is issued.
                    Logger.debug(simpleNameOf(activeConnector), null, StartMessage)
                    // ConnectionResponseHandler receives the configured types and startHandler;
                    // startHandler is what resumes the coroutine.
                    activeConnector.ensureClientReady(ConnectionResponseHandler(activeConnector, dataTypes, startHandler))
                }
            } catch (e: Exception) {
                Logger.warn(simpleNameOf(this), e) { "Exception caught: ${e.message}" }
                continuation.resume(HealthConnectResult.Failure(e.message ?: "Exception occurred"))
            }
        }
    }

    /**
     * Shared by sync, syncBetweenDates and syncHealthDataBetweenDates; Success holds a prefixed
     * description of the SDK value and Failure the error text.
     */
    sealed class SyncResult {
        data class Success(val message: String) : SyncResult()
        data class Failure(val error: String) : SyncResult()
    }
    /**
     * Backfills daily health data between the given dates.
     */
    override suspend fun syncBetweenDates(startDate: Date?, endDate: Date?) : SyncResult {
        // A null start defaults to this moment one day earlier in the default time zone, e.g. a
        // call at 10:00 starts at 10:00 the previous day.
        val effectiveStartDate = startDate ?: Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -1)
        }.time

        // A null end defaults to now; both defaults are fixed before suspension, and start is not
        // compared with end here.
        val effectiveEndDate = endDate ?: Date()
        return suspendCoroutine { continuation ->
            Logger.debug(simpleNameOf(this), null) { "Starting syncBetweenDates from $effectiveStartDate to $effectiveEndDate" }
            if (connector == null) return@suspendCoroutine continuation.resume(SyncResult.Failure("Health Connect connector not initialized"))
            try {
                // Calls readHealthData directly, without ensureClientReady or a permission
                // callback, passing the response callback as the trailing lambda.
                connector?.readHealthData(effectiveStartDate, effectiveEndDate, dataTypes
                ) { response ->
                    Logger.debug(simpleNameOf(this), null) { "syncBetweenDates callback received with response: $response" }

                    val errorMessage = response.error?.message ?: "Unknown error"
                    // errors is read null-safely; e.g. error null and errors [X, Y] give the
                    // Failure text "Unknown error SDK Error: X; SDK Error: Y", while an error M
                    // with no errors gives "M " with a trailing space.
                    val errors = response.errors?.joinToString("; ") { error -> "SDK Error: $error" } ?: ""
                    if (response.isSuccess) {
                        Logger.debug(simpleNameOf(this), null) { "Response is success, resuming continuation with value: ${response.value}" }
                        continuation.resume(SyncResult.Success("HConnect backfillDaily: ${response.value}"))
                    } else {
                        Logger.error(simpleNameOf(this)) { "Response is failure, resuming continuation with error: $errorMessage $errors" }
                        continuation.resume(SyncResult.Failure("$errorMessage $errors"))
                    }
                }
            } catch (e: Exception) {
                Logger.error(simpleNameOf(this)) { "SyncError: Exception caught: ${e.message}" }
                continuation.resume(SyncResult.Failure(e.message ?: "Exception occurred"))
            }
        }
    }

    /**
     * Acquired permissions by data type name.
     */
    sealed class PermissionsResult {
        /**
         * Keys are data type names; values are whatever the SDK reported for each type.
         */
        data class Success(val permissions: Map<String, Any?>) : PermissionsResult()
        data class Failure(val error: String) : PermissionsResult()
    }
    override suspend fun requestPermissions(): PermissionsResult {
        return suspendCoroutine { continuation ->
            Logger.debug(simpleNameOf(this), null) { "Starting requestPermissions function" }
            if (connector == null) return@suspendCoroutine continuation.resume(PermissionsResult.Failure("Health Connect connector not initialized"))
            try {
                connector?.let { activeConnector ->
                    activeConnector.ensureClientReady(ConnectResultHandler(activeConnector) { response ->
                        Logger.debug(simpleNameOf(this), null) { "Permissions callback received with response: $response" }

                        // Used only on failure: error.toString(), or "Unknown error" when there is
                        // none.
                        val errorMessage = response.error?.toString() ?: "Unknown error"
                        if (response.isSuccess) {
                            // The SDK value is cast to a nullable map, a null value gives an empty
                            // map, and each key is cast to GarlerexHealthConnectDataType and
                            // replaced by its name, e.g. WEIGHT becomes "WEIGHT".
                            val permissions = (response.value as Map<*, *>?)?.map { (key, value) ->
                                (key as GarlerexHealthConnectDataType).name to value
                            }?.toMap() ?: emptyMap()
                            Logger.debug(simpleNameOf(this), null) { "Response is success, resuming continuation with permissions: $permissions" }
                            continuation.resume(PermissionsResult.Success(permissions))
                        } else {
                            Logger.error(simpleNameOf(this)) { "Response is failure, resuming continuation with error: $errorMessage" }
                            continuation.resume(PermissionsResult.Failure(errorMessage))
                        }
                    })
                }
            } catch (e: Exception) {
                Logger.warn(simpleNameOf(this), e) { "Exception caught: ${e.message}" }
                // Registration exceptions become a Failure with the exception message, or
                // "Exception occurred" when it has none.
                continuation.resume(PermissionsResult.Failure(e.message ?: "Exception occurred"))
            }
        }
    }

    /**
     *  Backfills epoch health data between the given dates.
     */
    override suspend fun syncHealthDataBetweenDates(startDate: Date?, endDate: Date?) : SyncResult {
        // A null start defaults to two days before now, one day further back than
        // syncBetweenDates.
        val effectiveStartDate = startDate ?: Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -2)
        }.time

        val effectiveEndDate = endDate ?: Date()
        return suspendCoroutine { continuation ->
            Logger.debug(simpleNameOf(this), null) { "Starting syncHealthDataBetweenDates from $effectiveStartDate to $effectiveEndDate" }
            if (connector == null) return@suspendCoroutine continuation.resume(SyncResult.Failure("Health Connect connector not initialized"))
            try {
                connector?.let { activeConnector ->
                    val responseHandler = { response: com.garlerex.connector.sdk.model.GarlerexResponse<*> ->
                        Logger.debug(simpleNameOf(this), null) { "syncHealthDataBetweenDates callback received with response: $response" }

                        val errorMessage = response.error?.message ?: "Unknown error"
                        val errors = response.errors?.joinToString("; ") { error -> "SDK Error: $error" } ?: ""
                        if (response.isSuccess) {
                            Logger.debug(simpleNameOf(this), null) { "Response is success, resuming continuation with value: ${response.value}" }
                            continuation.resume(SyncResult.Success("HConnect backfillEpoch: ${response.value}"))
                        } else {
                            Logger.error(simpleNameOf(this)) { "Response is failure, resuming continuation with error: $errorMessage $errors" }
                            continuation.resume(SyncResult.Failure("$errorMessage $errors"))
                        }
                    }
                    // Logs the types and the effective range before anything is registered.
                    Logger.info(simpleNameOf(activeConnector), BackfillEpochMessage(dataTypes, effectiveStartDate, effectiveEndDate))
                    // Same nesting as sync: SyncResponseHandler gets the types and range, is
                    // wrapped in SyncPermissionCallback, and its responseHandler resumes with the
                    // "HConnect backfillEpoch:" Success text or the combined error text.
                    val backfillHandler = SyncResponseHandler(activeConnector, responseHandler, dataTypes, effectiveStartDate, effectiveEndDate)
                    activeConnector.ensureClientReady(SyncPermissionCallback(activeConnector, backfillHandler))
                }
            } catch (e: Exception) {
                // Registration exceptions are logged at error level and returned as a Failure with
                // the exception message or "Exception occurred".
                Logger.error(simpleNameOf(this)) { "syncError: Exception caught: ${e.message}" }
                continuation.resume(SyncResult.Failure(e.message ?: "Exception occurred"))
            }
        }
    }

    companion object
}
