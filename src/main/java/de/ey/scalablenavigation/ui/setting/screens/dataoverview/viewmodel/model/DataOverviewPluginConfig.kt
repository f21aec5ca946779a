/*
 * The overview screen's config: a description, a title and a list of entries. Defaults are empty
 * strings and an empty list when nothing is supplied.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataoverview.viewmodel.model

import com.google.gson.annotations.SerializedName

data class DataOverviewPluginConfig(
    @SerializedName("dataOverviewPageDescription")
    val dataOverviewPageDescription: String = "",
    @SerializedName("dataOverviewPageItems")
    val dataOverviewPageItems: List<DataOverviewPageItem> = emptyList(),
    @SerializedName("dataOverviewPageTitle")
    val dataOverviewPageTitle: String = ""
)
