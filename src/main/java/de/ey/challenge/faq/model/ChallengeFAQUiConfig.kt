/*
 * Describes an FAQ screen: its question categories, title, follow-up prompt and button text, and a
 * support email link.
 */
package de.ey.challenge.faq.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Fields default to empty values rather than null, so an absent key yields an empty list or
 * string.
 */
@Serializable
data class ChallengeFAQUiConfig(
    @SerializedName("categories")
    val categories: List<FAQQuestionCategory> = emptyList(),
    @SerializedName("moreQuestionButtonTitle")
    val moreQuestionButtonTitle: String = "",
    @SerializedName("moreQuestionText")
    val moreQuestionText: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("supportEmailLink")
    val supportEmailLink: String = "",
)
