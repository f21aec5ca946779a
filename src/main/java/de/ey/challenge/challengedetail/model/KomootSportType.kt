package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sport of a Komoot challenge. The lowercased name fills the ##SPORT## placeholder of the Komoot
 * activity link, matching the hiking / jogging / touring bicycle texts of the redirect dialog.
 */
@Serializable
enum class KomootSportType {
    @SerialName("hike") Hike,
    @SerialName("jogging") Jogging,
    @SerialName("touringbicycle") TouringBicycle,
}
