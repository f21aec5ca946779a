/*
 * Opens the private NativeStorage preferences on first use and checks whether their XML file
 * already exists under the app data directory.
 */
package de.ey.navidabase.splash.migration

import android.content.Context
import java.io.File
import javax.inject.Inject

class SharedPreferenceManager @Inject constructor(
    val context: Context
) {

    val sharedPreferences by lazy { context.getSharedPreferences("NativeStorage", Context.MODE_PRIVATE) }

    /**
     * checks if a legacy shared prefs file exists
     * */
    fun hasLegacyStorageFile(): Boolean {
        // This is the platform's default location for a preferences file named NativeStorage.
        return File(context.dataDir, "shared_prefs${File.separator}NativeStorage.xml").exists()
    }

}
