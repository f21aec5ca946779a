/*
 * Serializable pair of an app ID and app secret for kotlinx.serialization.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class GarlerexConfiguration(
    val appId: String,
    val appSecret: String
)
