/*
 * Holds an entry's id, tenant, plugin, date and title, each read from its own JSON key.
 */
package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so keys missing from the JSON stay null.
 */
@Serializable
data class DomainHistoryDeleteResponse(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("tenantId")
    val tenantId: String?,
    @SerializedName("pluginId")
    val pluginId: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("title")
    val title: String?
)
