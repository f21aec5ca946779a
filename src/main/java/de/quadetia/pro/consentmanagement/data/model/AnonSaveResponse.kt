/*
 * Holds the server's reply to saving a consent, which is decoded with kotlinx.serialization.
 */
package de.quadetia.pro.consentmanagement.data.model

import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a reply missing any key still decodes.
 * Callers must handle null for each field, including id and status.
 */
@Serializable
data class AnonSaveResponse(
    val id: Int? = null,
    val aokId: String? = null,
    val consentId: String? = null,
    val consentVersion: String? = null,
    val contentVersion: String? = null,
    val plugin: String? = null,
    val installationId: String? = null,
    val confirmedTime: String? = null,
    val revokedTime: String? = null,
    val status: Int? = null,
    val deviceId: String? = null,
    val consentContent: String? = null,
    val createdBy: String? = null,
    val authorType: String? = null,
    val createdOn: String? = null,
    val updatedOn: String? = null,
    val updatedBy: String? = null
)
