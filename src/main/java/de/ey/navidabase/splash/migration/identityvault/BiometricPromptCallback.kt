/*
 * Turns BiometricPrompt callbacks into three lambdas: success passes the result on, cancellation
 * errors call onCancel, and every other error calls onFailure.
 */
package de.ey.navidabase.splash.migration.identityvault

import androidx.biometric.BiometricPrompt

class BiometricPromptCallback(
    private val onCancel: () -> Unit,
    private val onFailure: () -> Unit,
    private val onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // Rejected single attempts go to onAuthenticationFailed, which is not overridden, so they
        // call no lambda.
        when (errorCode) {
            BiometricPrompt.ERROR_USER_CANCELED,
            BiometricPrompt.ERROR_NEGATIVE_BUTTON,
            BiometricPrompt.ERROR_CANCELED,
            -> onCancel()
            else -> onFailure()
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess(result)
}
