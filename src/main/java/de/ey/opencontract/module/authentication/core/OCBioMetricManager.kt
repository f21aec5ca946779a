/*
 * Maps the androidx BiometricManager's strong-biometric capability onto OCBiometricStatus. It also
 * checks for a secure lock screen and opens the system settings for biometric enrollment.
 */
package de.ey.opencontract.module.authentication.core

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
import androidx.biometric.BiometricManager.BIOMETRIC_STATUS_UNKNOWN
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS

// Manage Biometry / Devicecredentials Status and adjust login flow depends on device + user configuration
class OCBioMetricManager(
    val context: Context,
    private val biometricManager: BiometricManager
) {

    /**
     * Only BIOMETRIC_SUCCESS yields success and only none-enrolled yields OCBiometryNotEnrolled.
     * Missing or unavailable hardware, unknown, unsupported, a pending security update and any
     * other code all become OCBiometryFailure.
     */
    fun getBiometryStatus(): OCBiometricStatus =
        when (biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
            BIOMETRIC_SUCCESS -> OCBiometrySuccess
            BIOMETRIC_ERROR_NONE_ENROLLED -> OCBiometryNotEnrolled
            BIOMETRIC_ERROR_NO_HARDWARE,
            BIOMETRIC_ERROR_HW_UNAVAILABLE,
            BIOMETRIC_STATUS_UNKNOWN,
            BIOMETRIC_ERROR_UNSUPPORTED,
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED,
            -> OCBiometryFailure
            else -> OCBiometryFailure
        }

    /**
     * True when a PIN, pattern or password protects the device, whether or not biometrics are
     * enrolled.
     */
    fun isDeviceSecure(): Boolean = (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
        .isDeviceSecure

    companion object {

        /**
         * In the companion object, so callers can start enrollment without an instance; the
         * caller's launcher receives the result when the user returns.
         */
        fun launchBiometricEnrollment(launcher: ActivityResultLauncher<Intent>) {
            // API 30 and later open generic biometric enrollment limited to strong authenticators;
            // older versions fall back to fingerprint enrollment.
            val enrollIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Intent(Settings.ACTION_BIOMETRIC_ENROLL).putExtra(
                    Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                    BIOMETRIC_STRONG
                )
            } else {
                Intent(Settings.ACTION_FINGERPRINT_ENROLL)
            }
            launcher.launch(enrollIntent)
        }
    }
}
