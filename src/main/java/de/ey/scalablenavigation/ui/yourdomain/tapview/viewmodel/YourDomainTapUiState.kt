/*
 * Holds the tap screen's UI state: a page title, three segmented-control labels and the selected
 * tap ID. Gson serialized names match the property names, and the defaults are empty strings and
 * ID 0.
 */
package de.ey.scalablenavigation.ui.yourdomain.tapview.viewmodel

import com.google.gson.annotations.SerializedName

data class YourDomainTapUiState(
    @SerializedName("domainPageTitle")
    val domainPageTitle: String = "",

    @SerializedName("segmentedControlLabel1")
    val segmentedControlLabel1: String = "",

    @SerializedName("segmentedControlLabel2")
    val segmentedControlLabel2: String = "",

    @SerializedName("segmentedControlLabel3")
    val segmentedControlLabel3: String = "",

    @SerializedName("selectedTapID")
    val selectedTapID: Int = 0
)
