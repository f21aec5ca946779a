/*
 * Restores the stored session through the auth manager and routes by result: success saves it and
 * refreshes, a biometric cancel opens the enabler screen, and any other failure or result logs the
 * user out first.
 */
package de.ey.navidabase.splash.viewmodel

import androidx.fragment.app.FragmentActivity
import de.ey.opencontract.module.authentication.core.OCBiometryCancelled
import de.ey.opencontract.module.authentication.core.OCSessionStorageFailure
import de.ey.opencontract.module.authentication.core.OCSessionStorageSuccess

internal suspend fun SplashViewModel.showAuthenticateBiometricsPrompt(activity: FragmentActivity) {
    // run makes the result the receiver, so the when branches smart-cast it and read session or
    // biometricStatus directly.
    authManager.loadSessionStatus(activity).run {
        when (this) {
            is OCSessionStorageSuccess -> {
                baseRepository.saveAuthSession(session)
                refreshSession(false)
            }

            is OCSessionStorageFailure -> {
                if (this.biometricStatus == OCBiometryCancelled) {
                    navigateToEnablerScreen()
                }else{
                    logoutDelegate.logoutUser(true)
                    navigationChannel.send(NavigateToSecurityLogin)
                }
            }

            else -> {
                logoutDelegate.logoutUser(true)
                navigateToReLogin()
            }
        }
    }
}
