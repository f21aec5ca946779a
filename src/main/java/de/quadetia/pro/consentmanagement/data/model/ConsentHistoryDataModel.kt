/*
 * Serializable model of a consent type and its version history.
 */
package de.quadetia.pro.consentmanagement.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ConsentHistoryDataModel(
    val consentType: String = "",
    val history: List<History>? = listOf()
) {
    /**
     * Every field defaults, so absent keys decode as empty strings or false.
     */
    @Serializable
    data class History(
        val id: String = "",
        val consentContent: String = "",
        val consentTitle: String = "",
        val isValid: Boolean = false,
        val pdfLink: String = "",
        val versionStatus: String = ""
    )
}
