package de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * A data class representing a consent model.
 *
 * @property consentId The unique identifier for the consent.
 * @property consentVersion The version of the consent.
 * @property contentVersion The version of the content.
 * @property consentIcon The icon associated with the consent.
 * @property consentRawTitle The raw title of the consent.
 * @property consentTitle The title of the consent.
 * @property consentSettingsTitle The title of the consent settings.
 * @property consentDescription The description of the consent.
 * @property isEditMode Whether the consent is in edit mode.
 * @property consentDeleteMessage The message to display when deleting consent.
 * @property compliance The list of compliance for the consent.
 * @property pluginId The identifier of the plugin the consent belongs to.
 */
@Serializable
data class ConsentModel(
    val consentId: String = "",
    val consentVersion: String = "",
    val contentVersion: String = "",
    val consentIcon: String = "",
    @SerializedName(value = "consentRawTitle")
    val consentRawTitle: String = "",
    val consentTitle: String = "",
    @SerializedName(value = "consentSettingsTitle")
    val consentSettingsTitle: String = "",
    val consentDescription: String = "",
    val isEditMode: Boolean = false,
    val consentDeleteMessage: String = "",
    @SerializedName(value = "compliances")
    val compliance: List<Compliance> = emptyList(),
    val pluginId: String = ""
)
