/*
 * Stores configuration values in a Preferences DataStore. The top-level delegate gives one store
 * per process named "dataStoreConfig", and the vault reads, writes, removes and clears entries in
 * whichever store it is given. Each write picks its key kind from the value's runtime type, so a
 * read must use a key of the same kind and name.
 */
package de.ey.opencontract.module.configuration

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * The delegate yields a single instance per process, because two active DataStores on one file are
 * not allowed.
 */
internal val Context.dataStoreConfig: DataStore<Preferences> by preferencesDataStore(name = "dataStoreConfig")

class OCConfigurationVault @Inject constructor(val dataStore: DataStore<Preferences>) {
    suspend fun getDataFromPref(key: Preferences.Key<*>): Any {
        val preference = dataStore.data.first()
        // Reads one snapshot through first(). A missing key returns the empty string instead of
        // null, so an absent entry looks the same as a stored empty string.
        return preference[key] ?: ""
    }

    suspend fun clearVault() {
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    // Types without a dedicated key kind are stored as their string form.
    suspend fun insertDataToPref(value: Any, key: String) {
        // For example, 5 is stored under an Int key, but 5L and 1.5f go to String keys holding "5"
        // and "1.5".
        dataStore.edit { preferences ->
            if (value is Int) {
                preferences[intPreferencesKey(key)] = value
            } else if (value is String) {
                preferences[stringPreferencesKey(key)] = value
            } else if (value is Boolean) {
                preferences[booleanPreferencesKey(key)] = value
            } else if (value is Double) {
                preferences[doublePreferencesKey(key)] = value
            } else {
                preferences[stringPreferencesKey(key)] = value.toString()
            }
        }
    }

    suspend fun removeDataFromStore(key: Preferences.Key<*>) {
        dataStore.edit { preferences ->
            preferences.remove(key)
        }
    }
}
