/*
 * Request body with seventeen nullable properties, each defaulted to an empty string, false or
 * zero, so callers can set any subset by named arguments.
 */
package de.ey.symptomcheck.data.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer; unless the Json instance enables encodeDefaults,
 * properties still at their defaults are left out of the encoded output.
 */
@Serializable
data class DocyetPostRequest(
    val actualContentFromProvider: String? = "",
    val consultationDate: String?  = "",
    val date: String?  = "",
    val deeplink: String?  = "",
    val delete: Boolean?  = false,
    val description: String?  = "",
    val id: Int?  = 0,
    val isActive: Boolean?  = false,
    val pluginId: String?  = "",
    val rawContent: String?  = "",
    val source: String?  = "",
    val specialization: String?  = "",
    val tenantId: String?  = "",
    val title: String?  = "",
    val treatingSpecialist: String?  = "",
    val type: String?  = "",
    val userId: Int?  = 0
)
