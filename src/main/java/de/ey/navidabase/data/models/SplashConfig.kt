/*
 * Gson model for the splash configuration, whose update-dialog settings are read from the
 * "appUpdateView" key.
 */
package de.ey.navidabase.data.models

import com.google.gson.annotations.SerializedName

data class SplashConfig(
    @SerializedName("appUpdateView")
    val appUpdateDialogConfig: AppUpdateDialogConfig
)
