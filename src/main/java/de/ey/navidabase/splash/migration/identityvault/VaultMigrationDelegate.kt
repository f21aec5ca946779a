/*
 * Unlocks a biometric-protected vault through one BiometricPrompt and returns its stored token and
 * user responses. The constructor picks a strong vault when a BIOMETRIC_STRONG authenticator is
 * available, otherwise a weak vault, and fails when even weak biometrics cannot be used. For a
 * strong vault, tryMigrate first builds an AES/GCM cipher from the keystore and hands it to the
 * prompt. After authentication, that unlocked cipher decrypts the master password, or encrypts and
 * stores a new one, and the result becomes the vault's passwordHash. A weak vault only has
 * biometrics switched on after the prompt succeeds, and both paths then unlock the vault and read
 * the two values.
 */
package de.ey.navidabase.splash.migration.identityvault

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import de.ey.navidabase.R
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Random
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException
import org.json.JSONObject

/**
 * Construction throws BiometricsNotEnabledError when no BIOMETRIC_WEAK authenticator can be used;
 * each instance then keeps one vault and one prompt configuration for its tryMigrate calls.
 */
class VaultMigrationDelegate @Throws(BiometricsNotEnabledError::class) constructor(private val fragmentActivity: FragmentActivity) {

    /**
     * Holds the raw strings stored in the vault under the keys tokenResponse and userResponse.
     */
    data class Data(
        val tokenResponse: String,
        val userResponse: String,
    )

    /**
     * Its concrete type, fixed in init, decides whether tryMigrate uses a crypto-backed prompt or
     * a plain one.
     */
    private val vault: VaultBase

    private val promptInfo: BiometricPrompt.PromptInfo

    init {
        val config = vaultConfig

        // Device.instance is set here, before either vault is constructed, if nothing has set it
        // yet.
        if (Device.instance == null) {
            Device.instance = Device()
        }

        val strong = if (BiometricManager.from(fragmentActivity.applicationContext).canAuthenticate(BIOMETRIC_STRONG) == BIOMETRIC_SUCCESS) "strong" else "weak"

        val isStrong = strong == "strong"
        // Checked after the strong probe: a device with no usable biometrics at all fails
        // construction instead of falling back to a weak vault.
        if (BiometricManager.from(fragmentActivity.applicationContext).canAuthenticate(BIOMETRIC_WEAK) != BIOMETRIC_SUCCESS) throw BiometricsNotEnabledError()

        vault = if (isStrong) {
            DeviceSecurityStrongVault(config, fragmentActivity)
        } else {
            DeviceSecurityWeakVault(config, fragmentActivity).apply {
                // The weak vault starts with biometrics disabled; tryMigrate enables them only
                // after the prompt succeeds.
                biometricsEnabled = false
            }
        }

        // Only biometric authenticators of the vault's class are allowed, so the prompt needs
        // negative button text. Device credentials are not an option.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(fragmentActivity.getString(R.string.biometrics_prompt_title))
            .setNegativeButtonText(fragmentActivity.getString(R.string.biometrics_negative_button_text))
            .setDescription(fragmentActivity.getString(R.string.biometrics_prompt_description))
            .setAllowedAuthenticators(if (isStrong) BIOMETRIC_STRONG else BIOMETRIC_WEAK)
            .build()
    }

    /**
     * Suspends until one of the three prompt callbacks resumes the continuation. Errors raised
     * while preparing the cipher are thrown inside the suspendCoroutine block, so they leave
     * tryMigrate as exceptions, while errors after authentication come back as Result.failure.
     */
    suspend fun tryMigrate(): Result<Data> = suspendCoroutine { continuation ->
        val onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit = { authResult: BiometricPrompt.AuthenticationResult ->
            try {
            val cipher = authResult.cryptoObject?.cipher
            // A strong vault needs the cipher that the prompt unlocked; the weak vault is prompted
            // without a crypto object, so its result carries none.
            if (cipher != null || vault is DeviceSecurityWeakVault) {
                when (vault) {
                    is DeviceSecurityStrongVault -> {
                        val vault = vault as DeviceSecurityStrongVault
                        // Stores the authenticated cipher on the vault so the steps below decrypt
                        // or encrypt with the key the user just unlocked.
                        vault.cipher = cipher!!
                        // With hasKeys, the master password lives as JSON under "mk" in the
                        // vault's data preferences, and its encryptedPassword field is Base64
                        // ciphertext for the decrypt-mode cipher built before the prompt.
                        if (vault.hasKeys()) {
                            try {
                                val prefs = vault.activity.getSharedPreferences(vault.dataPrefsName, Context.MODE_PRIVATE)
                                val secureDataString = prefs.getString("mk", null)
                                if (secureDataString != null) {
                                    // The decrypted bytes are Base64-encoded without line breaks
                                    // before becoming passwordHash, whereas the other branch uses
                                    // the decrypted UTF-8 text directly.
                                    vault.passwordHash = Base64.encodeToString(vault.cipher!!.doFinal(Base64.decode(JSONObject(secureDataString).getString("encryptedPassword"), Base64.DEFAULT)), Base64.NO_WRAP)
                                } else {
                                    throw Exception("No master passcode entry found")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                throw VaultError(e.localizedMessage)
                            }
                        } else {
                            val encodedString: String? = try {
                                // A non-null result means the cipher was initialised in decrypt
                                // mode with this entry's IV, so doFinal recovers the stored
                                // password.
                                val cryptoData = vault.loadCryptoData()
                                cryptoData?.let { String(vault.cipher!!.doFinal(it.data), StandardCharsets.UTF_8) }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                throw VaultError(e.localizedMessage)
                            }

                            if (encodedString != null) {
                                vault.passwordHash = encodedString
                            } else {
                                // No stored master password yet: generate one and store it encrypted
                                val random: Random = SecureRandom()
                                // Builds 64 characters, each picked by index from the 70-character
                                // alphabet of letters, digits and eight symbols; nextInt(70)
                                // yields 0 to 69, matching that length.
                                val sb = StringBuilder(64)
                                for (i in 0 until 64) {
                                    sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!@#\$%^&*"[random.nextInt(70)])
                                }
                                val randomPassword = sb.toString()
                                vault.passwordHash = randomPassword
                                try {
                                    val prefs = vault.activity.getSharedPreferences(vault.dataPrefsName, Context.MODE_PRIVATE)
                                    // This branch runs only when loadCryptoData returned null,
                                    // which is also when the cipher was created in encrypt mode,
                                    // so the IV generated at init is stored beside the ciphertext
                                    // for the next decrypt.
                                    val cryptoData = CryptoData(
                                        vault.cipher!!.iv,
                                        vault.cipher!!.doFinal(randomPassword.toByteArray(StandardCharsets.UTF_8)),
                                        ByteArray(0),
                                    )
                                    // The third CryptoData field is an empty array; apply updates
                                    // the preferences in memory and writes them to disk in the
                                    // background.
                                    prefs.edit().putString("mk", cryptoData.toJson()).apply()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                    throw VaultError(e.localizedMessage)
                                }
                            }
                        }
                    }
                    is DeviceSecurityWeakVault -> {
                        val vault = vault as DeviceSecurityWeakVault
                        // For the weak vault the successful prompt is the only check; biometrics
                        // are switched on just before unlock.
                        vault.biometricsEnabled = true
                    }
                }

                // Unlock runs for both vault types; a missing value or a vault that is still
                // locked yields null, and the !! turns it into an exception that the outer catch
                // returns as a failure.
                vault.unlock()
                val tokenResponse = (if (vault.isUnlocked()) {
                    vault.loadValues()
                    vault.values["tokenResponse"]
                } else null)!!
                val userResponse = (if (vault.isUnlocked()) {
                    vault.loadValues()
                    vault.values["userResponse"]
                } else null)!!
                continuation.resume(Result.success(Data(tokenResponse, userResponse)))
            }
            } catch (e: Exception) {
                e.printStackTrace()
                continuation.resume(Result.failure(e))
            }
        }
        // Prompt errors and user cancellation resume with RuntimeExceptions that differ only in
        // their message.
        val onFailure = {
            continuation.resume(Result.failure(RuntimeException("Prompt failed")))
        }
        val onCancel = {
            continuation.resume(Result.failure(RuntimeException("Prompt cancelled")))
        }

        // Callbacks are delivered on the main thread through the activity's main executor.
        val biometricPrompt = BiometricPrompt(fragmentActivity, ContextCompat.getMainExecutor(fragmentActivity), BiometricPromptCallback(onCancel, onFailure, onSuccess))
        val promptInfo = promptInfo

        if (vault is DeviceSecurityStrongVault) {
            val vault = vault as DeviceSecurityStrongVault
            val biometricKeyAlias = vault.biometricKeyAlias

            // The cipher is prepared before the prompt because the CryptoObject passed to
            // authenticate must already carry it.
            val cipher = if (vault.hasKeys()) {
                val iv: String? = try {
                    // Only the iv field of the "mk" JSON is read now; the ciphertext is decrypted
                    // later in onSuccess, and a missing entry leaves iv null.
                    val data = vault.activity.getSharedPreferences(vault.dataPrefsName, Context.MODE_PRIVATE).getString("mk", null)
                    data?.let { JSONObject(data).getString("iv") }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    throw VaultError(e.localizedMessage)
                }

                // KeyPermanentlyInvalidatedException is a subclass of InvalidKeyException, so it
                // must be caught first or the InvalidatedCredentialsError mapping would be
                // unreachable.
                try {
                    val decodedIv = Base64.decode(iv, Base64.DEFAULT)
                    val keyStore = KeyStore.getInstance("AndroidKeyStore");
                    keyStore.load(null);
                    // The decrypt key is looked up under the vault's biometric alias plus the
                    // -decrypt_key suffix, with no key password.
                    val alias = "$biometricKeyAlias-decrypt_key"
                    val key = keyStore.getKey(alias, null) as SecretKey?
                    Cipher.getInstance("AES/GCM/NoPadding").apply {
                        // GCM with a 128-bit authentication tag and the IV saved when the password
                        // was encrypted.
                        init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, decodedIv))
                    }
                } catch (e: KeyPermanentlyInvalidatedException) {
                    // The biometric key was invalidated, e.g. by a change of the enrolled biometrics
                    throw InvalidatedCredentialsError()
                } catch (e: InvalidKeyException) {
                    e.printStackTrace()
                    throw UnexpectedKeystoreError(e.localizedMessage)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw VaultError(e.localizedMessage)
                }
            } else {
                // Without hasKeys, the stored CryptoData chooses the mode: its IV sets up
                // decryption when present, otherwise a fresh encrypt-mode cipher prepares storing
                // a new password.
                val cryptoData = vault.loadCryptoData()
                val authMode = vault.config.authMode

                cryptoData?.let {
                    val iv = cryptoData.iv
                    try {
                        Cipher.getInstance("AES/GCM/NoPadding").apply {
                            // The key comes from BiometricCipherHelper for this alias and the
                            // vault's authMode, the same source as the encrypt case below.
                            init(Cipher.DECRYPT_MODE, BiometricCipherHelper.getOrCreateBiometricKey(fragmentActivity, biometricKeyAlias, authMode), GCMParameterSpec(128, iv))
                        }
                    } catch (e: KeyPermanentlyInvalidatedException) {
                        // The biometric key was invalidated, e.g. by a change of the enrolled biometrics
                        throw InvalidatedCredentialsError()
                    } catch (e: InvalidKeyException) {
                        e.printStackTrace()
                        throw UnexpectedKeystoreError(e.localizedMessage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw VaultError(e.localizedMessage)
                    }
                } ?: try {
                    Cipher.getInstance("AES/GCM/NoPadding").apply {
                        // No IV is passed, so the cipher generates one at init, which onSuccess
                        // saves with the ciphertext.
                        init(Cipher.ENCRYPT_MODE, BiometricCipherHelper.getOrCreateBiometricKey(fragmentActivity, biometricKeyAlias, authMode))
                    }
                } catch (e: InvalidKeyException) {
                    e.printStackTrace()
                    throw UnexpectedKeystoreError(e.localizedMessage)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw VaultError(e.localizedMessage)
                }
            }

            // The authenticated cipher comes back in the result's cryptoObject.
            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
        } else {
            // Without a crypto object the prompt only verifies the user, and onSuccess then sees a
            // null cipher.
            biometricPrompt.authenticate(promptInfo)
        }
    }

    companion object {
        @JvmField
        val vaultConfig: IdentityVaultConfig = run {
            val json = JSONObject(
                """
            {
                "key": "io.ionic.biometrics",
                "type": "DeviceSecurity",
                "deviceSecurityType": "Biometrics",
                "lockAfterBackgrounded": 600000,
                "shouldClearVaultAfterTooManyFailedAttempts": true,
                "unlockVaultOnLoad": false,
                "androidBiometricsPromptTitle": "Biometrie",
                "androidBiometricsNegativeButtonText": "Abbrechen",
                "androidBiometricsPromptDescription": "Bitte bestätigen Sie mit Ihren biometrischen Daten.",
                "iosBiometricsLocalizedReason": "Bitte bestätigen Sie mit Ihren biometrischen Daten.",
                "iosBiometricsLocalizedCancelTitle": "Abbrechen"
            }
        """
            )

            val config = IdentityVaultConfig()

            // key maps to prefsName, type to keyAlias and deviceSecurityType to authMode; authMode
            // is later passed to BiometricCipherHelper when the biometric key is fetched or
            // created.
            config.prefsName = json.getString("key")
            config.keyAlias = json.getString("type")
            config.authMode = json.getString("deviceSecurityType")
            json.optInt("lockAfterBackgrounded", -1)
            json.optInt("customPasscodeInvalidUnlockAttempts", 5)
            json.optBoolean("shouldClearVaultAfterTooManyFailedAttempts", false)
            json.optBoolean("unlockVaultOnLoad", false)
            json.optString("androidBiometricsNegativeButtonText", "Cancel")
            json.optString(
                "androidBiometricsPreferStrongVaultOrSystemPasscode",
                "StrongVault"
            )
            json.optString("androidBiometricsPromptDescription")
            json.optString("androidBiometricsPromptSubtitle")
            json.optString("androidBiometricsPromptTitle", "Please Authenticate")
            config
        }
    }

}
