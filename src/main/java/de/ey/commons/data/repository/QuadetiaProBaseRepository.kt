/*
 * Declares the app's onboarding, biometric, AOK, push activation and session state queries, each
 * returning a flag, screen, name or token. Members marked suspend can suspend, while the others
 * are plain calls, so a caller outside a coroutine can use only the latter. The two onboarding
 * checks each return an OnboardingNavigationScreen, one meant for before login and one for after.
 * Several queries return nullable values, so callers must handle null as a case separate from true
 * or false.
 */
package de.ey.commons.data.repository

import de.ey.commons.utils.navigation.OnboardingNavigationScreen
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession

/**
 * Onboarding, biometrics, AOK selection and session checks of the app. Suspend members must be
 * called from a coroutine.
 */
interface QuadetiaProBaseRepository {
    suspend fun isOnboardingCompleted(): Boolean
    /**
     * maxValue is passed by the caller; how the count is compared with it is left to the
     * implementation.
     */
    suspend fun checkAndUpdateOGSLoginCount(maxValue: Int)
    suspend fun onBoardingCheckBeforeLogin(): OnboardingNavigationScreen
    suspend fun onBoardingCheckAfterLogin(): OnboardingNavigationScreen
    suspend fun setUserSkippedBiometric()
    suspend fun getBiometricStatusForApp(): Boolean
    suspend fun setBiometricsEnabled(setBiometricsEnabled: Boolean)
    fun hasMasterData(): Boolean
    fun isYoungUser(): Boolean
    suspend fun selectedAOKName(): String
    fun hasSelectedAok(): Boolean?
    fun saveSelectedAokIdentifier(identifier: String): Unit?
    fun saveAuthSession(session: OCAuthenticationSession)
    fun isBiometricSupported(): Boolean
    fun isAppResumed(): Boolean
    fun resetAppResumed()
    fun isDeviceRooted(): Boolean
    suspend fun hasUserSkippedPushActivation(): Boolean
    suspend fun resetUserSkippedPushActivation()
    suspend fun isOnboardingIntroCompleted(): Boolean
    suspend fun getLoginDataAvailableStatus(): Boolean
    suspend fun isBiometricInitializationDone(): Boolean?
    suspend fun getPushNotificationInitialisationDone(): Boolean?
    suspend fun checkForSecondUser(): Boolean
    fun isUserLoggedIn(): Boolean
    fun isAppInitialized(): Boolean
    suspend fun isRegistrationComplete(): Boolean
    fun resetSessionFlags()
    fun isAokSelectionDone(): Boolean
    fun getSessionToken(): String?
    fun clearLocalSession(): Unit?
}
