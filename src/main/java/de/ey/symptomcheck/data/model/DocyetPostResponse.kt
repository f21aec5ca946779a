/*
 * Holds a post response as a kotlinx-serialization data class with one nested user record. Every
 * field is nullable and has a default, so a missing JSON key decodes to that default instead of
 * failing, while an explicit JSON null still yields null.
 */
package de.ey.symptomcheck.data.model

import kotlinx.serialization.Serializable

/**
 * Because defaults are empty strings, zero and false, callers cannot tell an absent key from a
 * sent empty value.
 */
@Serializable
data class DocyetPostResponse(
    val actualContentFromProvider: String? = "",
    val consultationDate: String? = "",
    val date: String? = "",
    val deeplink: String? = "",
    val delete: Boolean? = false,
    val description: String? = "",
    val id: Int? = 0,
    val isActive: Boolean? = false,
    val pluginId: String? = "",
    val rawContent: String? = "",
    val source: String? = "",
    val specialization: String? = "",
    val tenantId: String? = "",
    val title: String? = "",
    val treatingSpecialist: String? = "",
    val type: String? = "",
    val user: User? = User()
) {
    /**
     * An absent user key gives a User built entirely from these same defaults.
     */
    @Serializable
    data class User(
        val changedTp: String? = "",
        val createdTp: String? = "",
        val deleteTp: String? = "",
        val id: Int? = 0,
        val identity: String? = "",
        val isDeleted: Boolean? = false,
        val metaBodySize: Int? = 0,
        val metaBodyWeight: Int? = 0,
        val metaGender: String? = "",
        val metaSportPerWeek: Int? = 0,
        val metaUserLevelCurrent: String? = "",
        val tenantId: String? = "",
        val userId: String? = "",
        val userUuid: String? = ""
    )
}
