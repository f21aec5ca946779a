/*
 * Top-level FAQ plugin settings: a list of question categories plus a title and button and prompt
 * texts.
 */
package de.ey.challenge.faq.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to empty, so a no-argument instance is valid.
 */
data class SportsFAQPluginConfig(

    @SerializedName("categories")
    val categories: List<FAQQuestionCategory> = emptyList(),

    @SerializedName("moreQuestionButtonTitle")
    val moreQuestionButtonTitle: String = "",

    @SerializedName("moreQuestionText")
    val moreQuestionText: String = "",

    @SerializedName("title")
    val title: String = ""
)
