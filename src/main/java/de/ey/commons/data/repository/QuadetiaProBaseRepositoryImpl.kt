/*
 * Implements the onboarding and session repository on top of a key-value configuration store and a
 * master-data store, and decides which onboarding screen to show before and after login. Most
 * flags are read from the configuration store. A missing or non-Boolean value becomes false, or
 * null where the caller must tell "never answered" apart from "declined". After login, the checks
 * run in a fixed priority order. The repository also saves the auth session, counts logins made
 * without biometric setup, and compares hashed user identifiers to detect a different person on
 * the same device.
 */
package de.ey.commons.data.repository

import android.content.Context
import com.scottyab.rootbeer.RootBeer
import de.ey.commons.utils.getSelectedAokIdentifier
import de.ey.commons.utils.getUserProfile
import de.ey.commons.utils.hasMasterData
import de.ey.commons.utils.hashSha256
import de.ey.commons.utils.isLoggedInStored
import de.ey.commons.utils.navigation.OnboardingNavigationScreen
import de.ey.commons.utils.navigation.isSelectedAokEnabled
import de.ey.commons.utils.setAccessToken
import de.ey.commons.utils.setLoggedIn
import de.ey.commons.utils.setLoginRedirected
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCBiometrySuccess
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import io.ktor.util.decodeBase64String
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

class QuadetiaProBaseRepositoryImpl @Inject constructor(
    val configurationManager: OCConfigurationManager,
    val bioMetricManager: OCBioMetricManager,
    private val context: Context,
    private val ocMasterDataManagerImpl: OCMasterDataManagerImpl,
) : QuadetiaProBaseRepository {

    companion object {
        /**
         * Value the login counter is reset to, both when the limit is exceeded and when reading or
         * updating the counter fails.
         */
        private const val defaultValue = 0
    }

    /**
     * Goes through hasOnboardingFlowCompleted, so a positive result also persists the
     * OnBoardingFlowCompleted flag as a side effect.
     */
    override suspend fun isOnboardingCompleted(): Boolean {
        return hasOnboardingFlowCompleted(configurationManager)
    }

    /**
     * Counts logins only while biometric setup was explicitly declined (false) and never skipped.
     * For example, with maxValue 3 and a stored count of 3, the counter is saved as 4, then reset
     * to 0, and biometricInitialization is deleted so the biometric setup screen comes back.
     */
    override suspend fun checkAndUpdateOGSLoginCount(maxValue: Int) {
        try {
            val isBiometricsSetup =
                configurationManager.getConfigFromStore("biometricInitialization") as? Boolean
            val ogsLoginCount =
                configurationManager.getConfigFromStore("ogsLoginCounter") as Int
            val isBiometricSkipped =
                configurationManager.getConfigFromStore("userSkippedBiometric") as? Boolean
            val isBiometricsEnabled =
                configurationManager.getConfigFromStore("biometricInitializeOnboardingDone") as? Boolean ?: false
            // Once biometric onboarding has finished, counting stops entirely.
            if(isBiometricsEnabled) {
                return
            }
            // A null setup flag means the question was never answered, so such logins are not
            // counted.
            if (isBiometricsSetup == false && isBiometricSkipped == null) {
                configurationManager.saveConfigToStore(
                    ogsLoginCount + 1,
                    "ogsLoginCounter"
                )
                Timber.d("**** OGS Login Count ${ogsLoginCount + 1}")
                if (ogsLoginCount + 1 > maxValue) {
                    configurationManager.saveConfigToStore(
                        defaultValue,
                        "ogsLoginCounter"
                    )
                    // Ask for the biometric setup again once the limit is exceeded
                    configurationManager.deleteConfigFromStore("biometricInitialization")
                }
            }
        } catch (e: Exception) {
            Timber.d("**** OGS Login Count setting to 0")
            configurationManager.saveConfigToStore(
                defaultValue,
                "ogsLoginCounter"
            )
        }
    }

    override suspend fun onBoardingCheckBeforeLogin(): OnboardingNavigationScreen {
        val isSecureDevice = bioMetricManager.isDeviceSecure()
        // The missing-device-protection screen is shown before login only after the intro has been
        // seen and an AOK has been chosen; otherwise the usual order intro → AOK selection → login
        // applies.
        if (!isSecureDevice && hasSelectedAok() == true && isOnboardingIntroCompleted()) {
            return OnboardingNavigationScreen.NoDeviceProtectionScreen
        }
        return when {
            !isOnboardingIntroCompleted() -> OnboardingNavigationScreen.IntroPageScreen
            hasSelectedAok() != true -> OnboardingNavigationScreen.AokSelection
            else -> OnboardingNavigationScreen.Login
        }
    }

    override suspend fun onBoardingCheckAfterLogin(): OnboardingNavigationScreen {
        // The first matching branch wins, so device protection, second user and age block the user
        // before the biometric and push setup screens are reached.
        return when {
            !bioMetricManager.isDeviceSecure() -> OnboardingNavigationScreen.NoDeviceProtectionScreen
            checkForSecondUser() -> OnboardingNavigationScreen.BlockSecondUserScreen
            isYoungUser() -> OnboardingNavigationScreen.BlockYoungUserScreen
            // Only null leads to setup; a stored false counts as answered and passes on.
            isBiometricInitializationDone() == null -> OnboardingNavigationScreen.InitializationBioMetricsScreen
            getPushNotificationInitialisationDone() == null -> OnboardingNavigationScreen.ActivationPushNotificationsScreen
            else -> OnboardingNavigationScreen.ScalableNavigation
        }
    }

    override suspend fun setUserSkippedBiometric() {
        configurationManager.saveConfigToStore(true, "userSkippedBiometric")
    }

    override suspend fun getBiometricStatusForApp(): Boolean {
        return try {
            val isBiometricOptIn =
                configurationManager.getConfigFromStore("biometricInitialization") as Boolean
            // Both conditions are needed: the user opted in and the biometry status is
            // OCBiometrySuccess.
            isBiometricOptIn && bioMetricManager.getBiometryStatus() == OCBiometrySuccess
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun setBiometricsEnabled(setBiometricsEnabled: Boolean) {
        configurationManager.saveConfigToStore(
            setBiometricsEnabled,
            "BiometricsEnabler"
        )
    }

    override fun hasMasterData(): Boolean {
        return ocMasterDataManagerImpl.hasMasterData()
    }

    override fun isYoungUser(): Boolean {
        // Under-18 users are blocked after login through onBoardingCheckAfterLogin.
        return ocMasterDataManagerImpl.getUserProfile().age < 18
    }

    override suspend fun selectedAOKName(): String {
        return configurationManager.getConfigFromStore("SELECTED_AOK").toString()
    }

    override fun hasSelectedAok(): Boolean? {
        // Never null despite the nullable return type; an empty stored identifier means no AOK has
        // been selected.
        return ocMasterDataManagerImpl.getSelectedAokIdentifier().isNotEmpty()
    }

    override fun saveSelectedAokIdentifier(identifier: String): Unit? {
        ocMasterDataManagerImpl.putString(identifier, "SELECTED_AOK_IDENTIFIER")
        return Unit
    }

    override fun saveAuthSession(session: OCAuthenticationSession) {
        ocMasterDataManagerImpl.put(session, "auth_session")
        ocMasterDataManagerImpl.setLoggedIn(true)
        // A missing access token is stored as an empty string, not skipped.
        ocMasterDataManagerImpl.setAccessToken(session.accessToken ?: "")
    }

    override fun isBiometricSupported(): Boolean {
        // Reports the same device-security value that the onboarding checks use.
        return bioMetricManager.isDeviceSecure()
    }

    override fun isAppResumed(): Boolean {
        // A flag that was never written reads as false.
        return ocMasterDataManagerImpl.getBoolean("isAppResumed") ?: false
    }

    override fun resetAppResumed() {
        ocMasterDataManagerImpl.putBoolean("isAppResumed", false)
    }

    override fun isDeviceRooted(): Boolean {
        // Root detection is delegated to the RootBeer library, with a new instance created per
        // call.
        return RootBeer(context).isRooted
    }

    override suspend fun hasUserSkippedPushActivation(): Boolean {
        // Missing or non-Boolean values read as false, as in the similar getters below.
        return configurationManager.getConfigFromStore("userSkippedPushActivation") as? Boolean
            ?: false
    }

    override suspend fun resetUserSkippedPushActivation() {
        configurationManager.saveConfigToStore(
            false,
            "userSkippedPushActivation"
        )
    }

    override suspend fun isOnboardingIntroCompleted(): Boolean {
        return configurationManager.getConfigFromStore("onboardingIntroduction") as? Boolean
            ?: false
    }

    override suspend fun getLoginDataAvailableStatus(): Boolean {
        return configurationManager.getConfigFromStore("loginDataIsAvailable") as? Boolean
            ?: false
    }

    private suspend fun getBiometricInitialisationStatus(): Boolean {
        return configurationManager.getConfigFromStore("biometricInitialization") as? Boolean
            ?: false
    }

    private suspend fun getPushNotificationInitialisedStatus(): Boolean {
        return configurationManager.getConfigFromStore("pushActivationOnboardingDone") as? Boolean
            ?: false
    }

    override suspend fun isBiometricInitializationDone(): Boolean? {
        // Returns null when no answer is stored, which the onboarding checks treat as "setup not
        // yet offered".
        return configurationManager.getConfigFromStore("biometricInitialization") as? Boolean
    }

    override suspend fun getPushNotificationInitialisationDone(): Boolean? {
        // When the selected AOK is not enabled, the push step is reported as done, so the push
        // activation screen is never shown after login.
        if (!ocMasterDataManagerImpl.isSelectedAokEnabled()) return true
        return configurationManager.getConfigFromStore("pushActivationOnboardingDone") as? Boolean
    }

    /**
     * First compares stored hashed IDs with the hashed insurance number and the hashed token
     * subject; if that is not decisive, it falls back to the locally stored userId.
     */
    override suspend fun checkForSecondUser(): Boolean {
        val lastUserId = configurationManager.getConfigFromStore("CLASSIC_LAST_USER_ID") as? String ?: ""
        val tokenSubId = configurationManager.getConfigFromStore("CLASSIC_TOKEN_SUB_USER_ID") as? String ?: ""
        val hashedIds = listOf(lastUserId,tokenSubId)

        // True only when both stored IDs are empty, and in that case the stored-ID comparison
        // cannot flag a second user.
        val isEmpty = lastUserId.isEmpty() && tokenSubId.isEmpty()
        var localUserId = configurationManager.getConfigFromStore("userId") as? String ?: ""
        val masterDataKsv= ocMasterDataManagerImpl.getUserProfile().insuranceNumber.hashSha256()

        val authSession = ocMasterDataManagerImpl.get<OCAuthenticationSession>("auth_session")

// Safely access the accessToken
        val tokenSub = authSession?.accessToken
            ?.split(".")  // Split the JWT token by "."
            ?.getOrNull(1)  // Get the payload, which is the second part
            ?.let {
                val decodedPayload = JSONObject(it.decodeBase64String())  // Decode the payload
                decodedPayload.optString("sub")
            }?.hashSha256()  // Safely get the "sub" claim and hash it

        // Example: the stored IDs are H1 and empty, the insurance hash is H2 and the token hash is
        // H3. The list does not contain H2 or H3, and not both IDs are empty, so the method
        // returns true.
        val shouldShowSecondUser = !hashedIds.contains(masterDataKsv) && !hashedIds.contains(tokenSub) && !isEmpty
        if (shouldShowSecondUser) {
            return true
        }

        // On the first check, the current insurance-number hash is seeded as userId, so this call
        // returns false and later calls flag any different hash.
        if (localUserId.isEmpty()) {
            configurationManager.saveConfigToStore(masterDataKsv, "userId")
            localUserId = masterDataKsv
        }
        return localUserId != masterDataKsv
    }

    /**
     * The result is sticky: once true, OnBoardingFlowCompleted is saved and short-circuits later
     * calls, even if the individual flags change afterwards.
     */
    suspend fun hasOnboardingFlowCompleted(configurationManager: OCConfigurationManager): Boolean {
        val isIntroCompleted =
            configurationManager.getConfigFromStore("onboardingIntroduction") as? Boolean
        val isPushNotificationActivationCompleted =
            configurationManager.getConfigFromStore("pushActivationOnboardingDone") as? Boolean
        val isOnboardingFlowCompleted =
            configurationManager.getConfigFromStore("OnBoardingFlowCompleted") as? Boolean
        // Biometric initialisation only needs to be answered (true or false), while intro and push
        // activation must both be true.
        if (isOnboardingFlowCompleted == true || (isIntroCompleted == true && isBiometricInitializationDone() != null && isPushNotificationActivationCompleted == true)) {
            configurationManager.saveConfigToStore(true, "OnBoardingFlowCompleted")
            return true
        } else {
            return false
        }
    }

    override fun isUserLoggedIn(): Boolean = ocMasterDataManagerImpl.isLoggedInStored()

    /**
     * True once the master data of a logged-in user has been loaded.
     */
    override fun isAppInitialized(): Boolean = hasMasterData()

    /**
     * Same result and side effect as isOnboardingCompleted.
     */
    override suspend fun isRegistrationComplete(): Boolean = isOnboardingCompleted()

    override fun resetSessionFlags() = resetAppResumed()

    /**
     * Converts the nullable result to a plain Boolean.
     */
    override fun isAokSelectionDone(): Boolean = hasSelectedAok() == true

    /**
     * An empty stored token is reported as null, so callers see only two cases: a usable token or
     * none.
     */
    override fun getSessionToken(): String? =
        ocMasterDataManagerImpl.getString("ACCESS_TOKEN")?.takeIf { it.isNotEmpty() }

    /**
     * Clears the flag that a feature sets when it redirected the user to login.
     */
    override fun clearLocalSession(): Unit? = ocMasterDataManagerImpl.setLoginRedirected(false)
}
