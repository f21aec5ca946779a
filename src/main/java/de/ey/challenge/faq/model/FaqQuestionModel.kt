/*
 * Holds one FAQ entry's answer and title, mapped to JSON keys of the same names.
 */
package de.ey.challenge.faq.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class FaqQuestionModel(
    @SerializedName("answer")
    val answer: String,
    @SerializedName("title")
    val title: String
)
