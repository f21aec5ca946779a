/*
 * Holds the texts and the filter setup for an overview screen, read from JSON by Gson, where each
 * SerializedName key is the same as its property name.
 */
package de.quadetia.pro.healthmagazin.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Groups texts for the normal state, a failed data fetch and a failed filter, plus button labels;
 * no property has a default, so Kotlin callers read them without null checks.
 */
data class OverViewScreenConfig(
    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("dataFetchErrorTitle")
    val dataFetchErrorTitle: String,

    @SerializedName("dataFetchErrorDescription")
    val dataFetchErrorDescription: String,

    @SerializedName("filterErrorTitle")
    val filterErrorTitle: String,

    @SerializedName("filterErrorDescription")
    val filterErrorDescription: String,

    @SerializedName("filterClearButtonText")
    val filterClearButtonText: String,

    @SerializedName("fabButtonText")
    val fabButtonText: String,

    @SerializedName("healthMagazinFilter")
    val healthMagazinFilter: HealthMagazinFilter,

    @SerializedName("filterFabLabelA11y")
    val filterFabLabelA11y: String
)
