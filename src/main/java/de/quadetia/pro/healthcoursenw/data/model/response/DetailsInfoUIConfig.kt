/*
 * Carries the booking title and text that Gson reads from the infoScreen JSON object.
 */
package de.quadetia.pro.healthcoursenw.data.model.response

import com.google.gson.annotations.SerializedName

data class DetailsInfoUIConfig(
    @SerializedName("bookingTitle") val bookingTitle: String,
    @SerializedName("bookingText") val bookingText: String,
)
