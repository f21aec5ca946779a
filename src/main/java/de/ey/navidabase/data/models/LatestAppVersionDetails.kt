/*
 * Per-platform version info decoded with kotlinx; a missing platform object stays null rather than
 * becoming a default AppInfo.
 */
package de.ey.navidabase.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LatestAppVersionDetails(
    @SerialName("ios")
    val iosAppInfo: AppInfo? = null,
    @SerialName("android")
    val androidAppInfo: AppInfo? = null
)
