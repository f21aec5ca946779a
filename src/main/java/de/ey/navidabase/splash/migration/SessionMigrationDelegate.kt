/*
 * Moves a stored login session and user profile from the legacy vault into the current auth,
 * master-data and configuration stores. migrateSession checks the vault and reads its data. It
 * then saves the profile, then rebuilds, stores and refreshes the session tokens. Coroutine
 * cancellation is rethrown, and every other error becomes Failed. Steps that succeed before a
 * failure are not undone.
 */
package de.ey.navidabase.splash.migration

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson

import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.models.UserProfile
import de.ey.commons.utils.extractSubject
import de.ey.commons.utils.hash
import de.ey.commons.utils.saveUserProfile
import de.ey.navidabase.splash.migration.identityvault.VaultMigrationDelegate
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.core.OCSecureVault
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

import org.json.JSONException
import org.json.JSONObject

class SessionMigrationDelegate @Inject constructor(
    configurationManager: OCConfigurationManagerImpl,
    private val authManager: OCAuthManager,
    private val secureVault: OCSecureVault,
    private val userCommonRepository: UserCommonRepository
) {

    private val configurationManager: OCConfigurationManager = configurationManager

    /**
     * Taken from the shared singleton instance rather than injected.
     */
    private val masterDataManager: OCMasterDataManagerImpl = OCMasterDataManagerImpl.instance

    suspend fun migrateSession(activity: FragmentActivity): MigrationDelegate.MigrationResult {
        try {
            // check vault data
            val vaultDelegate = VaultMigrationDelegate(activity)
            // An empty vault means there is nothing to migrate, so this reports Skipped rather
            // than Failed.
            if (!vaultDelegate.vault.hasData()) return MigrationDelegate.MigrationResult.Skipped

            // get vault data
            val dataResult = vaultDelegate.tryMigrate()
            if (dataResult.isFailure) return MigrationDelegate.MigrationResult.Failed
            // The failure case has already returned, so this only unwraps the value.
            val data = dataResult.getOrThrow()

            // set user profile
            migrateUserProfile(data)

            // set session tokens
            migrateSessionTokenData(data, activity)

        } catch (ex: CancellationException) {
            // Rethrown so that cancelling the coroutine is not reported as a failed migration.
            throw ex
        } catch (ex: Throwable) {
            // Catches any other Throwable, including the JSONException and refresh failure below.
            return MigrationDelegate.MigrationResult.Failed
        }
        return MigrationDelegate.MigrationResult.Completed
    }

    @Throws(JSONException::class)
    private suspend fun migrateSessionTokenData(
        data: VaultMigrationDelegate.Data,
        activity: FragmentActivity
    ) {
        secureVault.clear()

        // Only malformed JSON throws here. The opt getters below return an empty string or 0 for
        // missing keys instead of throwing.
        val tokenResponse = JSONObject(data.tokenResponse)

        val session = OCAuthenticationSession(
            accessToken = tokenResponse.optString("access_token"),
            refreshToken = tokenResponse.optString("refresh_token"),
            expiresIn = tokenResponse.optInt("expires_in"),
            tokenType = tokenResponse.optString("token_type")
        )

        // When no subject can be extracted, no user id is saved and migration continues.
        val subject: String? = session.accessToken?.let { extractSubject(it) }
        subject?.let { configurationManager.saveValue(it.hash(), "CLASSIC_TOKEN_SUB_USER_ID") }

        authManager.storeSession(session, activity)
        // The legacy session is stored in both places before the refresh, so it stays stored even
        // if the refresh fails.
        masterDataManager.saveEntry(session, "auth_session")

        // A null refresh result throws, and migrateSession turns that into Failed.
        val refreshedSession: OCAuthenticationSession = authManager.refreshSession()
            ?: throw IllegalStateException("Cannot refresh session")
        authManager.storeSession(refreshedSession, activity)
        // Login data is marked available only after the refreshed session has been stored.
        configurationManager.saveValue(true, "loginDataIsAvailable")
        userCommonRepository.refreshUser()
        userCommonRepository.refreshUserData()
    }

    private suspend fun migrateUserProfile(data: VaultMigrationDelegate.Data) {
        // The raw user response JSON is parsed into the profile model.
        val userProfile = Gson().fromJson(data.userResponse, UserProfile::class.java)
        masterDataManager.saveUserProfile(userProfile)
        configurationManager.saveValue(true, "biometricInitialization")
    }

}
