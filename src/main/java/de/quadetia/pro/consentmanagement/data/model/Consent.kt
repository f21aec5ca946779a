package de.quadetia.pro.consentmanagement.data.model

import kotlinx.serialization.Serializable

/**
 * Data model for consent response.
 */
@Serializable
data class Consent(
    val consentId: String? = "",
    val pluginId: String? = "",
    val compliances: List<Compliance>? = emptyList(),
    val consentDeleteMessage: String? = "",
    val consentDescription: String? = "",
    val consentID: String? = "",
    val consentIcon: String? = "",
    val consentTitle: String? = "",
    val consentVersion: String? = "",
    val contentVersion: String? = "",
    val isEditMode: Boolean? = false,
    val consentRawTitle: String? = "",
    val consentSettingsTitle: String? = "",
    val contentHash: String? = ""
) {
    /**
     * Data model for compliance section.
     */
    @Serializable
    data class Compliance(
        val actionList: List<Action>? = emptyList(),
        val actions: String? = "",
        val complianceID: String? = "",
        val description: String? = "",
        val isChecked: Boolean?,
        val isEnabled: Boolean?,
        val showProfileDeletionLink: Boolean? = false,
        val isMandatory: Boolean?,
        val title: String? = ""
    ) {
        /**
         * Action model for links.
         */
        @Serializable
        data class Action(
            val deepLink: String? = "",
            val title: String? = ""
        )
    }
}
