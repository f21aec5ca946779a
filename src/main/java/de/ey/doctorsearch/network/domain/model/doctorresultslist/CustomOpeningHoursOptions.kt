package de.ey.doctorsearch.network.domain.model.doctorresultslist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * One block of the custom opening hours filter ("opening_day" or "opening_time") with its choices.
 */
@Serializable
data class CustomOpeningHoursOptions(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("dayTimeOptions")
    val dayTimeOptions: List<OpeningDayTimeOption>? = null,
)
