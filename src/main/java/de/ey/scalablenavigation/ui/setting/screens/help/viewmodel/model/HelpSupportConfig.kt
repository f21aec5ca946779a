/*
 * Holds the help and support screen's texts, links and list visibility flags, filled by Gson from
 * JSON keys that match each property name. Because every parameter has a default, Kotlin generates
 * a no-argument constructor, so a key missing from the JSON keeps its default: an empty string for
 * text, or true for the visibility flags.
 */
package de.ey.scalablenavigation.ui.setting.screens.help.viewmodel.model

import com.google.gson.annotations.SerializedName

/**
 * Phone and email entries carry only a text and a button title, while website and feedback also
 * carry a link; only phone, email and website have a visibility flag.
 */
data class HelpSupportConfig(
    @SerializedName("helpTitle")
    val helpTitle: String = "",

    @SerializedName("phoneNumberText")
    val phoneNumberText: String = "",
    @SerializedName("phoneNumberButtonTitle")
    val phoneNumberButtonTitle: String = "",
    @SerializedName("emailText")
    val emailText: String = "",
    @SerializedName("emailButtonTitle")
    val emailButtonTitle: String = "",
    @SerializedName("websiteText")
    val websiteText: String = "",
    @SerializedName("websiteButtonTitle")
    val websiteButtonTitle: String = "",
    @SerializedName("websiteButtonLink")
    val websiteButtonLink: String = "",
    @SerializedName("feedbackText")
    val feedbackText: String = "",
    @SerializedName("feedbackButtonTitle")
    val feedbackButtonTitle: String = "",
    @SerializedName("feedbackButtonLink")
    val feedbackButtonLink: String = "",
    @SerializedName("versionText")
    val versionText: String = "",
    @SerializedName("shouldShowPhoneNumberListItem")
    val shouldShowPhoneNumberListItem: Boolean = true,
    @SerializedName("shouldShowEmailListItem")
    val shouldShowEmailListItem: Boolean = true,
    @SerializedName("shouldShowWebsiteListItem")
    val shouldShowWebsiteListItem: Boolean = true,
)
