/*
 * Describes a tenant JSON object with four fields named for Gson through SerializedName; each is
 * private, nullable and defaults to false or an empty string.
 */
package de.ey.navidabase.splash.migration

import com.google.gson.annotations.SerializedName

data class Tenant(
    @SerializedName("isOnboarded")
    private val isOnboarded: Boolean? = false,

    @SerializedName("isPermanentStorageChecked")
    private val isPermanentStorageChecked: Boolean? = false,

    @SerializedName("isSelectionFinalized")
    private val isSelectionFinalized: Boolean? = false,

    @SerializedName("storedSelection")
    private val storedSelection: String? = ""
)
