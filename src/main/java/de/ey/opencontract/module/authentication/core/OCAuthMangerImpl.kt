/*
 * Reads and writes the user's auth session as JSON under the key "auth_session" in the secure
 * vault's preferences. When a direct read or write fails, it puts a strong-biometric prompt in
 * front of a single retry. loadSessionStatus and storeSession first try the vault. On any
 * exception they check device capability and prompt through checkBiometricStatus. If the vault's
 * preferences were null, they create the encrypted preferences, then retry once. Outcomes come
 * back as OCSessionStorageSuccess or as OCSessionStorageFailure carrying an OCBiometricStatus,
 * while restoreSession bypasses the vault entirely.
 */
package de.ey.opencontract.module.authentication.core

import android.content.Context
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import de.ey.opencontract.R
import de.ey.login.data.LoginRepositoryImpl
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.network.core.OCResult
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred

class OCAuthMangerImpl @Inject constructor(
    context: Context,
    private val bioMetricManager: OCBioMetricManager,
    private val secureVault: OCSecureVault,
    loginRepository: LoginRepositoryImpl,
) : OCAuthManager {

    /**
     * The injected login repository serves as the session handler, so LoginRepositoryImpl must
     * implement OCAuthSessionHandler.
     */
    private val sessionHandler: OCAuthSessionHandler = loginRepository

    override suspend fun restoreSession(): OCResult<OCAuthenticationSession> = sessionHandler.fetchAuthSession()

    override suspend fun loadSessionStatus(fa: FragmentActivity): OCAuthSessionStorageStatus = try {
        // Null preferences mean the vault was never opened; the IllegalAccessException routes to
        // the catch, which creates them after authentication.
        val preferences = secureVault.preferences ?: throw IllegalAccessException()
        val authSession = Gson().fromJson(
            preferences.getString("auth_session", null) ?: "",
            OCAuthenticationSession::class.java
        )
        OCSessionStorageSuccess(authSession)
    } catch (e: Exception) {
        // The nested try turns any error from the prompt or the retry into
        // OCSessionStorageFailure(OCBiometryFailure) instead of letting it escape.
        try {
            // Every non-success capability is reported as not enrolled here, so a device without
            // hardware (OCBiometryFailure) yields OCBiometryNotEnrolled.
            if (bioMetricManager.getBiometryStatus() != OCBiometrySuccess) {
                OCSessionStorageFailure(OCBiometryNotEnrolled)
            } else {
                // Suspends until the user finishes or dismisses the prompt.
                when (checkBiometricStatus(fa)) {
                    OCBiometryFailure -> OCSessionStorageFailure(OCBiometryFailure)
                    OCBiometryNotEnrolled -> OCSessionStorageFailure(OCBiometryNotEnrolled)
                    OCBiometrySuccess -> {
                        // Preferences are recreated only when the first attempt found none; for
                        // other exceptions the existing instance is reused for the retry.
                        if (e is IllegalAccessException) {
                            // Runs after the prompt because the vault's master key requires user
                            // authentication and stays usable for 10 seconds afterwards.
                            secureVault.createEncryptedPreferences()
                        }
                        // This is the only retry; a second failure falls to the outer catch and
                        // returns OCBiometryFailure.
                        val preferences = secureVault.preferences ?: throw IllegalAccessException()
                        val authSession = Gson().fromJson(
                            preferences.getString("auth_session", null) ?: "",
                            OCAuthenticationSession::class.java
                        )
                        OCSessionStorageSuccess(authSession)
                    }
                    OCBiometryCancelled -> OCSessionStorageFailure(OCBiometryCancelled)
                    else -> OCSessionStorageFailure(OCBiometryFailure)
                }
            }
        } catch (e: Exception) {
            OCSessionStorageFailure(
                biometricStatus = OCBiometryFailure
            )
        }
    }

    /**
     * Same flow as loadSessionStatus for writes; with a null activity no prompt can be shown, so a
     * failed first write is final.
     */
    override suspend fun storeSession(authenticationSession: OCAuthenticationSession, fa: FragmentActivity?): OCAuthSessionStorageStatus =
        try {
            // Throws IllegalAccessException when the vault has no preferences yet, which the catch
            // uses to decide whether to create them.
            secureVault.saveAuthSession(Gson().toJson(authenticationSession, OCAuthenticationSession::class.java))
            OCSessionStorageSuccess(authenticationSession)
        } catch (e: Exception) {
            fa?.let { fragmentActivity ->
                try {
                    if (bioMetricManager.getBiometryStatus() != OCBiometrySuccess) {
                        OCSessionStorageFailure(OCBiometryNotEnrolled)
                    } else {
                        when (checkBiometricStatus(fragmentActivity)) {
                            OCBiometryFailure -> OCSessionStorageFailure(OCBiometryFailure)
                            OCBiometryNotEnrolled -> OCSessionStorageFailure(OCBiometryNotEnrolled)
                            OCBiometrySuccess -> {
                                if (e is IllegalAccessException) {
                                    secureVault.createEncryptedPreferences()
                                }
                                secureVault.saveAuthSession(
                                    Gson().toJson(
                                        authenticationSession,
                                        OCAuthenticationSession::class.java
                                    )
                                )
                                OCSessionStorageSuccess(authenticationSession)
                            }
                            // This when has no else branch. A new implementation of the sealed
                            // OCBiometricStatus would stop it compiling, while loadSessionStatus's
                            // else would quietly map it to OCBiometryFailure.
                            OCBiometryCancelled -> OCSessionStorageFailure(OCBiometryCancelled)
                        }
                    }
                } catch (e: Exception) {
                    OCSessionStorageFailure(OCBiometryFailure)
                }
            } ?: OCSessionStorageFailure(OCBiometryFailure)
        }


    /**
     * Bridges the callback-based BiometricPrompt into a suspend function through a
     * CompletableDeferred that the first callback to fire completes.
     */
    override suspend fun checkBiometricStatus(fa: FragmentActivity): OCBiometricStatus {
        val resultDeferred = CompletableDeferred<OCBiometricStatus>()
        // Without strong-biometric capability no prompt is shown and the method returns
        // OCBiometryFailure immediately.
        if (bioMetricManager.getBiometryStatus() == OCBiometrySuccess) {
            val onSuccess: () -> Unit = {
                resultDeferred.complete(OCBiometrySuccess)
            }
            val onFailure: () -> Unit = {
                resultDeferred.complete(OCBiometryFailure)
            }
            val onCancel: () -> Unit = {
                resultDeferred.complete(OCBiometryCancelled)
            }
            // Callbacks are delivered on the main thread of the activity.
            val executor = ContextCompat.getMainExecutor(fa)
            val callback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    onSuccess()
                }

                // Dismissal by the user, the negative button or the system counts as cancelled,
                // and every other error code counts as failure. A rejected attempt leaves the
                // prompt open and does not complete the deferred.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    when (errorCode) {
                        BiometricPrompt.ERROR_USER_CANCELED,
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                        BiometricPrompt.ERROR_CANCELED,
                        -> onCancel()
                        else -> onFailure()
                    }
                }
            }
            BiometricPrompt(
                fa,
                executor,
                callback
            ).apply {
                // The negative button text is required because only BIOMETRIC_STRONG is allowed
                // and device credentials are excluded.
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(bioMetricManager.context.getString(R.string.biometric_prompt_title))
                    .setSubtitle(bioMetricManager.context.getString(R.string.biometric_prompt_subtitle))
                    .setNegativeButtonText(bioMetricManager.context.getString(R.string.biometric_prompt_negative_button))
                    .setAllowedAuthenticators(BIOMETRIC_STRONG)
                    .build()

                authenticate(promptInfo)
            }
            // Suspends until success, cancellation or a terminal error completes the deferred.
            return resultDeferred.await()
        }
        return OCBiometryFailure
    }

    companion object
}
