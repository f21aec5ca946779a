// Stand-in for the preference helper of the fitness-tracker vendor's closed core SDK, which the
// tree lacks: it keeps values in the SDK's secure preferences (Encryption), whose name is one of
// the SDK's hidden strings, so saving and reading stop there.
package com.garlerex.connector.sdk.auth

import com.garlerex.connector.sdk.encryption.Encryption
import java.util.Date

object PreferencesManager {

    /** Stores [value] (text, number, flag or date) under [key]. */
    fun save(value: Any, key: String) {
        val editor = Encryption.getSecurePreferences().edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Date -> editor.putLong(key, value.time)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /** The value stored under [key], of the type of [default], or [default] when there is none. */
    @Suppress("UNCHECKED_CAST")
    fun <T> read(default: T, key: String): T {
        val preferences = Encryption.getSecurePreferences()
        return when (default) {
            is Long -> preferences.getLong(key, default) as T
            else -> (preferences.getString(key, null) ?: default) as T
        }
    }
}
