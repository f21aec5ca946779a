/*
 * Holds the page title, card error title and error text for the home remedies error state. Gson
 * maps each field from its serialized key, and each field defaults to an empty string.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.viewmodel.model

import com.google.gson.annotations.SerializedName

data class HomeRemediesErrorConfig(
        @SerializedName("meineAnliegenHomeRemediesPageTitle") val meineAnliegenHomeRemediesPageTitle: String = "",
        @SerializedName("meineAnliegenHomeRemediesCardErrorTitle") val meineAnliegenHomeRemediesCardErrorTitle: String = "",
        @SerializedName("meineAnliegenHomeRemediesErrorText") val meineAnliegenHomeRemediesErrorText: String = ""
)
