/*
 * Groups two optional opening-hours parts, either of which may be absent.
 */
package de.ey.doctorsearch.network.domain.model.doctorresultslist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so kotlinx.serialization accepts input that lacks either key.
 */
@Serializable
data class OpeningHours(
    @SerializedName("customOpeningHours")
    val customOpeningHours: CustomOpeningHours?= null,
    @SerializedName("nowOpened")
    val nowOpened: NowOpened?= null,
)
