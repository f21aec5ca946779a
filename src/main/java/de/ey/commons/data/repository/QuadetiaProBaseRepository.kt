package de.ey.commons.data.repository

import de.ey.opencontract.module.authentication.model.OCAuthenticationSession

/**
 * Aggregates session, onboarding and readiness checks. Suspend members must be called from a
 * coroutine.
 */
interface QuadetiaProBaseRepository {
    val isFirstLaunch: Boolean
    val isTermsAccepted: Boolean
    val isBiometricEnabled: Boolean
    val hasSession: Boolean
    val isOffline: Boolean
    val lastLoginResult: Boolean?

    fun setLanguage(lang: String): Unit?
    fun saveSession(session: OCAuthenticationSession)
    fun resetSession()

    suspend fun isOnboardingCompleted(): Boolean
    suspend fun isRegistered(): Boolean
    suspend fun isSessionValid(): Boolean
    suspend fun verifyPin(): Boolean
    suspend fun isUpdateRequired(): Boolean
    suspend fun hasPendingMigration(): Boolean
    /**
     * Both states come back as untyped enums, so callers must check the concrete type before using
     * them.
     */
    suspend fun getAuthState(): Enum<*>
    suspend fun getLoginState(): Enum<*>
    suspend fun refreshSession(): Boolean
    suspend fun getAccessToken(): String?
    suspend fun setNotificationsEnabled(enabled: Boolean)
    suspend fun setPinAttempts(attempts: Int)
    suspend fun clearSession()
    suspend fun logout()
    suspend fun getReadinessCheck(): Boolean
}
