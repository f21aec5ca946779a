/*
 * Holds the text, icon and image values that Gson reads from JSON for the motivation overview
 * screen. These cover its bookmark, calorie, empty state, error state, floating counter, filter
 * and segment settings.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a JSON key that is absent, or an argument
 * left out when the class is built directly, leaves that value null. Each SerializedName repeats
 * its property name, so renaming a property keeps the JSON key unchanged.
 */
data class MotivationOverviewPluginConfig(
    @SerializedName("bookMarkIcon")
    val bookMarkIcon: String? = null,
    @SerializedName("bookMarkedIcon")
    val bookMarkedIcon: String? = null,
    @SerializedName("calorieIcon")
    val calorieIcon: String? = null,
    @SerializedName("calorieUnit")
    val calorieUnit: String? = null,
    @SerializedName("emptyStateDescription")
    val emptyStateDescription: String? = null,
    @SerializedName("emptyStateImage")
    val emptyStateImage: String? = null,
    @SerializedName("emptyStateTextButton")
    val emptyStateTextButton: String? = null,
    @SerializedName("emptyStateTitle")
    val emptyStateTitle: String? = null,
    @SerializedName("errorStateDescription")
    val errorStateDescription: String? = null,
    @SerializedName("errorStateTitle")
    val errorStateTitle: String? = null,
    @SerializedName("floatingCounterIcon")
    val floatingCounterIcon: String? = null,
    @SerializedName("floatingCounterText")
    val floatingCounterText: String? = null,
    @SerializedName("floatingCounterButtonText")
    val floatingCounterButtonText: String? = null,
    @SerializedName("motivationFilterArray")
    val motivationFilterArray: List<MotivationFilterArrayPluginConfig>? = null,
    @SerializedName("overViewPageTitle")
    val overViewPageTitle: String? = null,
    @SerializedName("segmentActivities")
    val segmentActivities: String? = null,
    @SerializedName("segmentNoted")
    val segmentNoted: String? = null
)
