/*
 * Describes one AOK configuration record that can be read from JSON by either Gson or
 * kotlinx.serialization. It carries links, texts, an identifier, nested login settings and
 * optional feature flags.
 */
package de.ey.commons.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AokConfiguration(
    @SerializedName("aokDataPrivacyLink")
    val aokDataPrivacyLink: String,
    @SerializedName("aokDescription")
    val aokDescription: String,
    @SerializedName("aokId")
    val aokId: String,
    @SerializedName("aokName")
    val aokName: String,
    @SerializedName("aokTermsLink")
    val aokTermsLink: String,
    @SerializedName("login")
    val login: LoginConfiguration,
    @SerializedName("aokRegistrationLink")
    val aokRegistrationLink: String,
    @SerialName("aokFAQLink")
    @SerializedName("aokFAQLink")
    val aokFaqLink: String,
    @SerializedName("isPushAvailable")
    val isPushAvailable: Boolean ?= false,
    @SerializedName("additionalDataProtectionRequired")
    val additionalDataProtectionRequired: Boolean ?= false,
    @SerializedName("isEnabled")
    val isEnabled: Boolean? = null
)
