/*
 * Carries the active_profile string of the env_config JSON object.
 */
package de.ey.navidabase.data.models

import com.google.gson.annotations.SerializedName

data class EnvConfig(
    @SerializedName("active_profile")
    val activeProfile: String
)
