/*
 * Decides whether legacy data needs migrating and runs that migration at most once, in a fixed
 * order: shared preferences, then the session, then the database. A persisted "alreadyMigrated"
 * flag gates each run. The flag is saved before any step starts, so a later call returns Skipped
 * even if an earlier run failed partway. A Skipped or Failed result from the preferences or
 * session step ends the chain early and is returned as is.
 */
package de.ey.navidabase.splash.migration

import androidx.fragment.app.FragmentActivity

import de.ey.commons.migration.DbMigrationDelegate
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl

import javax.inject.Inject

class MigrationDelegate @Inject constructor(
    configurationManager: OCConfigurationManagerImpl,
    private val sharedPreferencesMigrationDelegate: SharedPreferencesMigrationDelegate,
    private val sessionMigrationDelegate: SessionMigrationDelegate,
    private val dbMigrationDelegate: DbMigrationDelegate
) {

    private val configurationManager: OCConfigurationManager = configurationManager

    /**
     * Returns false when either the read or the Boolean cast throws, so an unreadable or wrongly
     * typed flag counts as not migrated.
     */
    private suspend fun isUserAlreadyMigrated(): Boolean {
        return try {
            configurationManager.readValue("alreadyMigrated") as Boolean
        } catch (ex: Exception) {
            return false
        }
    }

    sealed class MigrationResult {
        object Completed : MigrationResult()
        object Skipped : MigrationResult()
        object Failed : MigrationResult()
    }

    /**
     * True only when the flag is not set and the legacy storage still reports data.
     */
    suspend fun shouldMigrate(): Boolean {
        return !isUserAlreadyMigrated() && sharedPreferencesMigrationDelegate.legacyStorage.hasData()
    }

    suspend fun checkMigration(activity: FragmentActivity): MigrationResult {
        if (isUserAlreadyMigrated()) {
            return MigrationResult.Skipped
        } else {
            // The flag is written before the steps run, so a failure below is not retried on a
            // later call.
            configurationManager.saveValue(true, "alreadyMigrated")
        }

        val sharedPreferenceMigrationResult = sharedPreferencesMigrationDelegate.migrateSharedPreferenceData()

        if (sharedPreferenceMigrationResult == SharedPreferencesMigrationDelegate.SharedPreferencesMigrationResult.Skipped) {
            return MigrationResult.Skipped
        }

        if (sharedPreferenceMigrationResult == SharedPreferencesMigrationDelegate.SharedPreferencesMigrationResult.Fail) {
            return MigrationResult.Failed
        }

        val sessionMigrationResult = sessionMigrationDelegate.migrateSession(activity)

        // The session step already returns this class's result type, so Failed or Skipped is
        // passed straight through.
        if (sessionMigrationResult in listOf(MigrationResult.Failed, MigrationResult.Skipped)) {
            return sessionMigrationResult
        }

        // A database migration error is only printed, and the overall result is still Completed.
        try {
            dbMigrationDelegate.migrate()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return MigrationResult.Completed
    }
}
