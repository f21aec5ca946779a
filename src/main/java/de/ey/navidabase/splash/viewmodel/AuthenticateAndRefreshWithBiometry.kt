/*
 * Gates the splash flow on biometry: the device status is checked first, then the auth manager
 * verifies the user with the activity. Success refreshes the session, cancellation opens the
 * enabler screen, and the other failures log out and send the security-login event.
 */
package de.ey.navidabase.splash.viewmodel

import androidx.fragment.app.FragmentActivity
import de.ey.opencontract.module.authentication.core.OCBiometryCancelled
import de.ey.opencontract.module.authentication.core.OCBiometryFailure
import de.ey.opencontract.module.authentication.core.OCBiometryNotEnrolled
import de.ey.opencontract.module.authentication.core.OCBiometrySuccess

/**
 * Extension to handle biometric authentication and session refresh
 */
internal suspend fun SplashViewModel.authenticateAndRefreshWithBiometry(activity: FragmentActivity) {
    // Any status other than OCBiometrySuccess skips the prompt and takes the logout branch.
    val biometryResult = bioMetricManager.getBiometryStatus()

    if (biometryResult == OCBiometrySuccess) {
        val authResult = authManager.checkBiometricStatus(activity)

        when (authResult) {
            OCBiometryFailure, OCBiometryNotEnrolled -> {
                // Log out, then show the login screen
                logoutDelegate.logoutUser(true)
                navigationChannel.send(NavigateToSecurityLogin)
            }
            OCBiometrySuccess -> {
                // Passes false for showErrorOnFailure, whereas handleRefreshRetry passes true.
                refreshSession(false)
            }
            OCBiometryCancelled -> {
                navigateToEnablerScreen()
            }
            else -> {}
        }
    } else {
        // Log out, then show the login screen
        logoutDelegate.logoutUser(true)
        navigationChannel.send(NavigateToSecurityLogin)
    }
}
