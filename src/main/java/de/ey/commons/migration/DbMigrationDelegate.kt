/*
 * Reads doctor ids from an encrypted SQLite database whose file name begins with "ga-db" and
 * uploads them as bookmarks to the bulk bookmark endpoint, at most once per install. migrateDb
 * checks the stored flag, then finds the database, builds a CapacitorSQLite plugin with encrypted
 * shared preferences, and reads rows through queryDatabase. processResult turns each row into a
 * request item and posts it through the network manager's interceptors, with retries. The flag
 * "IS_DB_ALREADY_MIGRATED" in the configuration manager is the state shared between calls, and the
 * "userId" value must be present before any rows are uploaded.
 */
package de.ey.commons.migration

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import de.ey.commons.data.repository.QuadetiaProBaseRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.migration.db.CapacitorSQLite
import de.ey.commons.migration.db.SQLite.Database
import de.ey.commons.migration.db.SQLite.SqliteConfig
import de.ey.commons.migration.db.SQLite.UtilsFile
import de.ey.commons.migration.db.SQLite.UtilsSQLite
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.createRequestBuilder
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.statusCodeOf
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.net.UnknownHostException
import java.util.Hashtable
import javax.inject.Inject

/**
 * Of the two injected repositories, only userCommonRepository is called by the shown code, and it
 * is refreshed after every upload attempt.
 */
class DbMigrationDelegate @Inject constructor(
    private val context: Context,
    private val ocNetworkManager: OCNetworkManager,
    configurationManager: OCConfigurationManager,
    private val userCommonRepository: UserCommonRepository,
    private val quadetiaProBaseRepository: QuadetiaProBaseRepository
) {
    private val configurationManager: OCConfigurationManager = configurationManager

    /**
     * Success means the rows were uploaded or there were none, Skipped means the flag was already
     * set or no matching database exists, and Failed means reading or uploading went wrong.
     */
    sealed class DbMigrationResult {
        object Success : DbMigrationResult()
        object Skipped : DbMigrationResult()
        object Failed : DbMigrationResult()
    }

    companion object {

        /**
         * Used as the threshold in the length checks, so "greater than defaultIndex" means the
         * array is not empty.
         */
        private const val defaultIndex = 0

        /**
         * Registers a new connection under the normalized "ga-db" name, opens it, and runs
         * selectSQL. Every failure is rethrown as a plain Exception that keeps only the message.
         * The caller must close the plugin afterwards, because the connection stays in
         * plugin.connections.
         */
        private fun queryDatabase(plugin: CapacitorSQLite): JSONArray {
            val dName = CapacitorSQLite.normalizeName("ga-db")
            val connn = plugin.connections

            // A second call on the same plugin without closing it fails here, which is why
            // migrateDb builds a fresh connections table for each run.
            if (connn[dName] != null) {
                throw Exception("Connection $dName already exists")
            }
            // encryptionEnabled comes from SqliteConfig.enabled in migrateDb. When it is false,
            // this throws and the migration returns Failed.
            if (!plugin.encryptionEnabled) {
                throw Exception("Database cannot be encrypted as 'No Encryption' set in capacitor.config")
            }
            try {
                // The file opened is the normalized name followed by "SQLite.db", and the
                // encrypted preferences built in migrateDb are passed along with it.
                connn.put(
                    dName,
                    Database(plugin.context, "${dName}SQLite.db", true, plugin.encryptionEnabled, plugin.sharedPrefs)
                )
            } catch (e: Exception) {
                throw Exception(e.message)
            }
            try {
                // A missing connection is turned into an exception, so the database is never used
                // while it is unopened.
                connn[dName]?.open() ?: throw Exception("No available connection for database $dName")
            } catch (e: Exception) {
                throw Exception(e.message)
            }
            val statements = JSONArray()
            val db = connn[CapacitorSQLite.normalizeName("ga-db")]
                ?: throw Exception("No available connection for database $dName")
            // Rows are only read from an opened database; otherwise an exception tells the caller
            // which database was not opened.
            if (db.isOpened) {
                val ret: JSONArray = if (statements.length() > defaultIndex) {
                    try {
                        db.selectSQL(plugin.utilsSql.toArrayList(statements))
                    } catch (e: Exception) {
                        throw Exception(e.message)
                    }
                } else {
                    try {
                        db.selectSQL(ArrayList())
                    } catch (e: Exception) {
                        throw Exception(e.message)
                    }
                }
                return ret

            } else {
                throw Exception("database $dName not opened")
            }
        }
    }


    /**
     * Any exception, including a missing value or a failed cast to Boolean, is treated as "not
     * migrated", so the migration is tried again.
     */
    suspend fun isAlreadyMigrated(): Boolean {
        return try {
            configurationManager.getValue("IS_DB_ALREADY_MIGRATED") as Boolean
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns Skipped once the flag is set. Only the first database name starting with "ga-db" is
     * processed, because that loop iteration always returns.
     */
    suspend fun migrateDb(): DbMigrationResult {
        if (isAlreadyMigrated()) {
            return DbMigrationDelegate.DbMigrationResult.Skipped
        }
        // The flag is stored only when this run succeeds or finds no database, so a failed run
        // is attempted again on a later call.

        //check if db exists
        val preferences = context.databaseList()
        for (i in preferences.toList()) {
            if (i.startsWith("ga-db")) {
                val config = SqliteConfig()
                val pl = CapacitorSQLite()
                // Each run gets its own empty connection table and SQL helper, so the
                // duplicate-connection check in queryDatabase passes.
                pl.connections = Hashtable()
                pl.utilsSql = UtilsSQLite()
                UtilsFile()
                pl.sharedPrefs = null
                pl.encryptionEnabled = true
                pl.context = context
                // The plugin's encryption state comes from SqliteConfig, replacing the value set
                // two lines above.
                pl.encryptionEnabled = config.enabled
                try {
                    if (pl.encryptionEnabled) {
                        // Exceptions while building the master key or the encrypted preferences
                        // propagate out of migrateDb instead of becoming Failed.
                        val keyAlias = MasterKey.Builder(context)
                            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                            .build()
                        try {
                            pl.sharedPrefs = EncryptedSharedPreferences.create(
                                pl.context,
                                "sqlite_encrypted_shared_prefs",
                                keyAlias,
                                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                            )
                        } catch (e: Exception) {
                            throw Exception(e.message)
                        }
                    }
                } catch (e: Exception) {
                    throw Exception(e.message)
                }

                // Any read error returns Failed. The finally block still closes the plugin, even
                // on that early return.
                val data = try {
                    queryDatabase(pl)
                } catch (e: Exception) {
                    return DbMigrationDelegate.DbMigrationResult.Failed
                } finally {
                    pl.close()
                }
                // An empty result counts as Success without making any network call.
                val result = if (data.length() > defaultIndex) {
                    processResult(data)
                } else {
                    DbMigrationDelegate.DbMigrationResult.Success
                }
                // Only Success reaches this check as a non-failure, so the flag is stored after a
                // successful upload or an empty read.
                if (result != DbMigrationDelegate.DbMigrationResult.Failed) {
                    configurationManager.setValue(true, "IS_DB_ALREADY_MIGRATED")
                }
                return result
            }
        }

        // Reached when no database name starts with "ga-db", so an install without the database is
        // marked as done.
        configurationManager.setValue(true, "IS_DB_ALREADY_MIGRATED")
        return DbMigrationDelegate.DbMigrationResult.Skipped
    }

    private suspend fun processResult(response: JSONArray): DbMigrationResult {
        val lastPageIds = mutableListOf<Long>()

        for (i in 0 until response.length()) {
            val record = response.getJSONObject(i)
            // optLong yields 0 when "doctor_id" is missing or not numeric, so such a row is sent
            // as favorite "0".
            lastPageIds.add(record.optLong("doctor_id"))
        }

        // Each id becomes one item carrying the stored userId. If "userId" is missing or not a
        // String, the cast throws, and the exception leaves migrateDb.
        val body = BulkBookmarkRequestBody(
            lastPageIds.map {
                BulkBookmarkRequestBodyItem(
                    "",
                    userId = configurationManager.getValue("userId") as String,
                    favorites = it.toString()
                )
            }
        )

        val networkResult = withContext(Dispatchers.IO) {
            val requestable = OCRequestable()
            requestable.path = "/common/api/v1/user-common/bulkBookMark"
            requestable.method = OCHttpMethod.POST
            requestable.body = body
            // The interceptors change the request once, before the first attempt. They are not run
            // again on a retry.
            for (interceptor in ocNetworkManager.requestInterceptors) {
                interceptor.intercept(requestable)
            }

            var retryCount = 0
            var retry: Boolean
            var result: OCResult<*>
            do {
                result = try {
                    // The request builder is created again for every attempt, so a retry does not
                    // reuse a builder from the failed call.
                    val builder = createRequestBuilder(requestable, ocNetworkManager.baseUrl)
                    val httpClient = ocNetworkManager.httpClient
                    // branches follow the declaration order of OCHttpMethod
                    val httpResponse: HttpResponse = when (requestable.method.ordinal) {
                        0 -> {
                            builder.method = HttpMethod.Get
                            HttpStatement(builder, httpClient).execute()
                        }
                        1 -> executePost(ocNetworkManager, requestable, builder)
                        2 -> executePut(ocNetworkManager, requestable, builder)
                        3 -> {
                            builder.method = HttpMethod.Get
                            builder.method = HttpMethod.Patch
                            HttpStatement(builder, httpClient).execute()
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A 2xx response is decoded as BulkBookmarkRequestBody. Any other status
                    // becomes a Failure that carries the response text and the mapped status code.
                    if (httpResponse.status.isSuccess()) {
                        OCResult.Success(
                            httpResponse.call.body<BulkBookmarkRequestBody>(),
                            statusCodeOf(httpResponse.status.value)
                        )
                    } else {
                        OCResult.Failure(
                            Exception(httpResponse.bodyAsText(Charsets.UTF_8)),
                            statusCodeOf(httpResponse.status.value)
                        )
                    }
                } catch (e: Exception) {
                    // An unknown host is reported with the Network status code, and every other
                    // exception with the Unknown status code.
                    when (e) {
                        is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                        is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                        is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                        is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                        else -> OCResult.Failure(e, OCStatusCode.Unknown)
                    }
                }
                retry = false
                // the error response interceptor may ask for a retry, at most three attempts in total
                if (result is OCResult.Failure && requestable.retryOnError) {
                    retryCount++
                    val shouldRetry = ocNetworkManager.errorResponseInterceptor?.intercept(requestable, result)
                    // For example, the first failure sets retryCount to 1 and the second to 2, and
                    // both may retry. The third failure makes it 3, so the loop stops after three
                    // attempts.
                    retry = shouldRetry == true && retryCount < 3
                }
            } while (retry)

            // Once retries have ended, a final 401 or 403 result is passed to the shared exception
            // handler with its numeric code.
            if (result is OCResult.Failure &&
                (result.statusCode == OCStatusCode.Unauthorized || result.statusCode == OCStatusCode.Forbidden)
            ) {
                ocNetworkManager.exceptionHandler.handleException(
                    result.exception,
                    result.statusCode.code.toString()
                )
            }
            result
        }

        // The refresh runs whether the upload succeeded or failed.
        userCommonRepository.refresh()

        // Only a Success result maps to Success; every Failure becomes Failed, so migrateDb leaves
        // the flag unset.
        return when (networkResult) {
            is OCResult.Success -> {
                DbMigrationDelegate.DbMigrationResult.Success
            }
            else -> {
                DbMigrationDelegate.DbMigrationResult.Failed
            }
        }

    }

}
