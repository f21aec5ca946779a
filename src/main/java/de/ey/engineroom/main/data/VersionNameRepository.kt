/*
 * Reads the app version name once, when the instance is built, and keeps it.
 */
package de.ey.engineroom.main.data

import android.content.Context
import de.ey.commons.utils.getAppVersionName
import javax.inject.Inject

class VersionNameRepository @Inject constructor(
    context: Context,
) {
    val versionName = context.getAppVersionName()
}
