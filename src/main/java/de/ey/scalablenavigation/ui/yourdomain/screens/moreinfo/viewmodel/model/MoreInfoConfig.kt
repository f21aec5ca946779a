/*
 * Holds the more-info title and description, read by Gson from keys matching the field names.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.viewmodel.model

import com.google.gson.annotations.SerializedName

data class MoreInfoConfig(
    @SerializedName("meineAnliegenInfoTitle")
    val meineAnliegenInfoTitle: String = "",
    @SerializedName("meineAnliegenInfoDescription")
    val meineAnliegenInfoDescription: String = ""
)
