/*
 * Serializable wrapper for a consent list that defaults to empty but may be null.
 */
package de.quadetia.pro.consentmanagement.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ConsentListDataModel(
    val consents: List<Consent>? = listOf()
)
