/*
 * Contract for storing, checking and restoring an authentication session together with biometric
 * availability. Every operation suspends, so callers must run it in a coroutine.
 */
package de.ey.opencontract.module.authentication.core

import androidx.fragment.app.FragmentActivity
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.network.core.OCResult

interface OCAuthManager {
    /**
     * The activity is nullable here but required when loading session status or checking
     * biometrics.
     */
    suspend fun storeSession(
        authenticationSession: OCAuthenticationSession,
        fa: FragmentActivity?
    ): OCAuthSessionStorageStatus

    suspend fun loadSessionStatus(fa: FragmentActivity): OCAuthSessionStorageStatus
    suspend fun checkBiometricStatus(fa: FragmentActivity): OCBiometricStatus
    suspend fun restoreSession(): OCResult<OCAuthenticationSession>
}
