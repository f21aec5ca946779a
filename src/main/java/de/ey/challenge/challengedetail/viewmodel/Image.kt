/*
 * Serializable wrapper for one image URL, listed in Exercises.images; url defaults to an empty
 * string.
 */
package de.ey.challenge.challengedetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val url: String? = ""
)
