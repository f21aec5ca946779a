/*
 * Holds the shared preferences from which Database.open reads the password stored under the key
 * "secret".
 */
package de.ey.commons.migration.db.SQLite;

import android.content.SharedPreferences;

public class UtilsSecret {

    public final SharedPreferences preferences;

    public UtilsSecret(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }
}
