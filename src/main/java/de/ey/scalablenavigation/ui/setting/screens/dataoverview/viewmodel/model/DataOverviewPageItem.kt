/*
 * A single overview list entry: a displayed title plus a key, both empty by default.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataoverview.viewmodel.model

import com.google.gson.annotations.SerializedName

data class DataOverviewPageItem(
    @SerializedName("listItemTitle")
    val listItemTitle: String = "",
    @SerializedName("key")
    val key: String = ""
)
