/*
 * Holds a bookmark call's status and an optional favorites value.
 */
package de.ey.doctorsearch.network.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key favorites maps to the favourites property, which may be null.
 */
@Serializable
data class BookMarkResponseModel(
    @SerialName("favorites")
    val favourites: String?,
    val status: String
)
