/*
 * Serializable response record; every field is nullable and defaults to null, so keys missing from
 * the payload decode as null.
 */
package de.quadetia.pro.motivation.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MotivationActivityPostResponse(
    val bookmarkedMotivation: Boolean? = null,
    val createdOn: String? = null,
    val id: Int? = null,
    val isDeleted: Boolean? = null,
    val motivationId: Int? = null,
    val stepCalorie: Int? = null,
    val stepCount: Int? = null,
    val tenantId: String? = null,
    val title: String? = null,
    val totalCalorie: Int? = null,
    val updatedOn: String? = null,
    val userUuid: String? = null
)
