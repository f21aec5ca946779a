/*
 * Holds the filter groups of a results payload, keyed for Gson and marked for
 * kotlinx.serialization.
 */
package de.ey.doctorsearch.network.domain.model.doctorresultslist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Only openingHours has a default, and specialization reuses the AreaOfExpertise type.
 */
@Serializable
data class Filters(

    @SerializedName("filterByType")
    val filterByType: List<FilterByType>?,

    @SerializedName("areaOfExpertise")
    val areaOfExpertise: AreaOfExpertise?,

    @SerializedName("specialization")
    val specialization: AreaOfExpertise?,

    @SerializedName("openingHours")
    val openingHours: OpeningHours? = null
)
