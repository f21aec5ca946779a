package de.ey.opencontract.module.authentication.core

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import javax.inject.Inject

// Utilities to load / store secure items
class OCSecureVault @Inject constructor(
    private val context: Context
) {
    /**
     * Null until createEncryptedPreferences runs; callers treat null as a vault that is not yet
     * open.
     */
    var preferences: SharedPreferences? = null

    /**
     * Create a new EncryptedSharedPreferences with AES encrypted masterkey to store sensible data
     * depending on device configuration Encryption key will be generated using android keystore
     * which could be protected by biometry / Devicecredentials depending on device configuration
     *
     */
    fun createEncryptedPreferences() {
        // The key works only for 10 seconds after the user authenticates, so creating the vault
        // and reading from it must follow a successful prompt.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .setUserAuthenticationRequired(true, 10)
            .build()

        // Entry names use AES256_SIV, which is deterministic so lookups by name still work; values
        // use AES256_GCM.
        preferences = EncryptedSharedPreferences.create(
            context,
            "secure_vault",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Throws when the vault has not been created; the manager takes this as the signal to create
     * it after a prompt.
     */
    @kotlin.jvm.Throws(IllegalAccessException::class)
    fun saveAuthSession(session: String) {
        val preferences = preferences ?: throw IllegalAccessException()
        // apply writes to disk in the background, but the new value can be read at once.
        preferences.edit()?.putString("auth_session", session)?.apply()
    }

}
