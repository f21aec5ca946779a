/*
 * Holds the four tab titles of a bottom navigation bar, each read by Gson from the matching JSON
 * key.
 */
package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName

data class BottomNavigationConfig(
    @SerializedName("homeTitle")
    val homeTitle: String = "",
    @SerializedName("featuresTitle")
    val featuresTitle: String = "",
    @SerializedName("settingsTitle")
    val settingsTitle: String = "",
    @SerializedName("yourDomainTitle")
    val yourDomainTitle: String = ""
)
