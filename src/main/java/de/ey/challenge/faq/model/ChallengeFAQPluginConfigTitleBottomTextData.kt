/*
 * Carries four optional strings for a page title and an email support prompt.
 */
package de.ey.challenge.faq.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing key leaves that field unset.
 */
@Serializable
data class ChallengeFAQPluginConfigTitleBottomTextData(
    @SerializedName("pageTitle")
    val pageTitle: String? = null,
    @SerializedName("emailCaption")
    val emailCaption: String? = null,
    @SerializedName("emailButtonTitle")
    val emailButtonTitle: String? = null,
    @SerializedName("supportEmail")
    val supportEmail: String? = null,
)
