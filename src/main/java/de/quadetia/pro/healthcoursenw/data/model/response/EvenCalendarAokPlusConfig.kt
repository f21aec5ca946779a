package de.quadetia.pro.healthcoursenw.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Events calendar detail and info configurations.
 */
data class EvenCalendarAokPlusConfig(
    @SerializedName("eventCalendarDetailsScreen") val eventCalendarDetailsScreen: DetailScreenConfig,
    @SerializedName("infoScreen") val infoScreen: DetailsInfoUIConfig,
)
